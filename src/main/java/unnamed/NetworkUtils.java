/*
 * Reads connectivity and operator details from system services, returning false or "" when a
 * service or value is missing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    /**
     * True when the device has a connected network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The network operator's MNC (the digits after the 3-digit MCC), or "" when there is none.
     */
    public static String getMnc(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        // For example, operator "12345" gives "45"; a value of three characters or fewer gives "".
        return operator == null || operator.length() <= 3 ? "" : operator.substring(3);
    }
}
