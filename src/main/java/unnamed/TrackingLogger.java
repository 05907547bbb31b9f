/*
 * Each method writes one fixed debug line under the tag TrackingLogger; nothing is counted or
 * stored.
 */
package unnamed;

import android.util.Log;

/**
 * Consent and click events, written to the app's log.
 */
public class TrackingLogger {

    public static void track() {
        Log.d("TrackingLogger", "agreed");
    }

    public static void logClick() {
        Log.d("TrackingLogger", "click");
    }
}
