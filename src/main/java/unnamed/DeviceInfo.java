/*
 * Supplies device identifiers for requests: an IMEI that is always empty and a UUID kept in
 * PreferenceStore's "sp_device" store.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public class DeviceInfo {
    /**
     * Apps can't read the IMEI on current Android, so it is sent empty.
     */
    public static String getImei() {
        return "";
    }

    /**
     * A random id made on first use and kept in the device preferences, so it stays the same
     * across starts; the server knows the device's user by it.
     */
    public static String getUuid(Context context) {
        PreferenceStore store = PreferenceStore.getInstance("sp_device");
        // Null means no id yet; the new id is saved before it is returned, so later calls read it
        // back.
        String uuid = store.getString("KEY_UUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            store.putString("KEY_UUID", uuid);
        }
        return uuid;
    }
}
