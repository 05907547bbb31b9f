/*
 * Logs the event and tab numbers at debug level; nothing is stored.
 */
package unnamed;

import android.util.Log;

/**
 * Tab switches, written to the app's log.
 */
public class TabTracker {

    public static void log(int event, int tab) {
        Log.d("TabTracker", event + " tab " + tab);
    }
}
