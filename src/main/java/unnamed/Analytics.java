/*
 * Records app events only as debug lines in the Android log under the tag "Analytics". No method
 * sends anything anywhere else.
 */
package unnamed;

import android.util.Log;

/**
 * Event tracking: each event goes to the app's log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void startSession() {
        Log.d(TAG, "startSession");
    }

    public static void report() {
        Log.d(TAG, "report");
    }

    public static void logEvent() {
        Log.d(TAG, "logEvent");
    }

    public static void trackPageView() {
        Log.d(TAG, "pageView");
    }

    public static void trackClick() {
        Log.d(TAG, "click");
    }

    public static void trackWheelSpin() {
        Log.d(TAG, "wheelSpin");
    }

    public static void trackAdDialogShown() {
        Log.d(TAG, "adDialogShown");
    }

    /**
     * The amount is joined into the text, so a null golds logs as "withdraw null".
     */
    public static void trackWithdraw(Integer golds) {
        Log.d(TAG, "withdraw " + golds);
    }
}
