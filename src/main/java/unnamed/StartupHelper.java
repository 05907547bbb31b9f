/*
 * Keeps the activity it is given in a final field and has no behaviour of its own.
 */
package unnamed;

import android.app.Activity;

/**
 * Made by the main screen as it starts; holds that screen for the start-up work.
 */
public class StartupHelper {
    public final Activity activity;

    public StartupHelper(Activity activity) {
        this.activity = activity;
    }
}
