/*
 * Static debug-log calls: prepare() logs a fixed marker, and track() logs an event number with its
 * source.
 */
package unnamed;

import android.util.Log;

/**
 * Invite-screen events, written to the app's log.
 */
public class EventTracker {

    public static void prepare() {
        Log.d("EventTracker", "prepare");
    }

    public static void track(int event, int source) {
        Log.d("EventTracker", event + " from " + source);
    }
}
