/*
 * Writes one debug line per call under the tag StatsReporter, joining event, source and prize
 * index; nothing is kept.
 */
package unnamed;

import android.util.Log;

/**
 * Wheel-screen events (event, where the screen was opened from, prize index), written to the app's log.
 */
public class StatsReporter {

    public static void report(int event, int source, int index) {
        Log.d("StatsReporter", event + " from " + source + " index " + index);
    }
}
