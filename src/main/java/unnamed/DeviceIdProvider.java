/*
 * Returns an empty id for any context; callers get no advertising id from it.
 */
package unnamed;

import android.content.Context;

/**
 * The device's advertising id (OAID). No OAID service runs here, so it is always empty.
 */
public class DeviceIdProvider {
    public static String getId(Context context) {
        return "";
    }
}
