/*
 * Creates a random UUID under key "cdid" in the private "device_id" preferences on first call and
 * returns the stored value after that. It is synchronized, so two first calls at once can't make
 * two ids.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The client device id ("cdid"): a random id made on first use and kept in preferences.
 */
public class DeviceIdUtils {
    public static synchronized String getCdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String cdid = prefs.getString("cdid", null);
        if (cdid == null) {
            cdid = UUID.randomUUID().toString();
            prefs.edit().putString("cdid", cdid).apply();
        }
        return cdid;
    }
}
