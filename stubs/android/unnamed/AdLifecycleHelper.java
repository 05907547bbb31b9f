// Stand-in for the ad layer's hook after a reward dialog closes (the Pangle SDK is not served): no ad follows.
package unnamed;

import android.app.Activity;

public class AdLifecycleHelper {

    public static final AdLifecycleHelper INSTANCE = new AdLifecycleHelper();

    public void onDialogClosed(Activity activity) {
    }
}
