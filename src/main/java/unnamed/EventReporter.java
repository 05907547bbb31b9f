/*
 * setCode followed by send() logs one code; the static helpers log sign-in and page events
 * directly. All output is debug-level logcat.
 */
package unnamed;

import android.util.Log;

/**
 * App events by code, and the sign-in and page events, written to the app's log.
 */
public class EventReporter {
    private static final String TAG = "EventReporter";
    private int code;

    /**
     * Returns this so that setCode(...).send() can be chained.
     */
    public EventReporter setCode(int code) {
        this.code = code;
        return this;
    }

    public void send() {
        Log.d(TAG, "code " + code);
    }

    public static void reportSignEvent(int type, int index, int event) {
        Log.d(TAG, "sign " + type + " day " + index + " event " + event);
    }

    public static void reportPageEvent(int event, int fromType) {
        Log.d(TAG, "page " + event + " from " + fromType);
    }
}
