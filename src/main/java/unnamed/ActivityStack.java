/*
 * Keeps a process-wide static list of activities so they can all be closed at once: callers
 * register with addActivity and unregister with removeActivity, and finishAll finishes each listed
 * activity and then empties the list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new ArrayList();

    public static void addActivity(Activity activity) {
        try {
            activities.add(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishAll() {
        try {
            for (Activity activity : activities) {
                // Skips activities that are already finishing, so finish is not requested twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }

            // The list is cleared after the loop rather than inside it, so it is not changed while
            // being iterated.
            activities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeActivity(Activity activity) {
        try {
            activities.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
