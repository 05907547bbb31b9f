/*
 * Date gates built on the package's first-install time and compared as local calendar days, plus
 * helpers that store a timestamp in the sp_device preferences and format the current time.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Install-time gates and the date texts built from them.
 */
public class RegionUtils {

    /**
     * True when the app was first installed today.
     */
    public static boolean check(long installTime) {
        // Both sides go through the same yyyyMMdd format in the default time zone, so an install
        // at 23:59 and a check at 00:01 count as different days.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        return installTime > 0 && day.equals(new SimpleDateFormat("yyyyMMdd").format(new Date(installTime)));
    }

    public static boolean isToday(Context context) {
        try {
            return check(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True once the install time is known.
     */
    public static boolean isValid(long installTime) {
        return installTime > 0;
    }

    public static void saveTimestamp(long time) {
        PreferenceStore.getInstance("sp_device").putLong("KEY_REGION_TIMESTAMP", time);
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
