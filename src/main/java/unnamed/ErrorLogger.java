/*
 * Logs under the tag ErrorLogger; String.valueOf turns a null message into "null".
 */
package unnamed;

import android.util.Log;

/**
 * Logs a caught error to logcat.
 */
public class ErrorLogger {
    public static void log(Throwable t) {
        Log.e("ErrorLogger", String.valueOf(t.getMessage()), t);
    }
}
