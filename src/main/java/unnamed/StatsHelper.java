/*
 * Logs each event number at debug level under the tag StatsHelper; nothing is stored or sent.
 */
package unnamed;

import android.util.Log;

/**
 * Step-challenge events by number, written to the app's log.
 */
public class StatsHelper {

    public static void track(int event) {
        Log.d("StatsHelper", "event " + event);
    }
}
