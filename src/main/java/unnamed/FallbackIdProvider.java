/*
 * Reads Settings.Secure.ANDROID_ID through the context's resolver and turns a null answer into an
 * empty string.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id used when there is no advertising id: the system's ANDROID_ID.
 */
public class FallbackIdProvider {
    public static String getId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
