/*
 * Sends caught exceptions to logcat at error level, with stack trace.
 */
package unnamed;

import android.util.Log;

public class CrashReporter {
    /**
     * Logs an error that was caught and not thrown on.
     */
    public static void report(Throwable e) {
        Log.e("CrashReporter", "caught", e);
    }
}
