// Stand-in for the app's reward-video service (the Pangle SDK is not served): "plays" a reward video as a plain
// placeholder dialog and reports it watched, onResult(true, false), on the main thread, so the caller's reward code
// runs.
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public class AdLoader {

    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void showAd(Activity activity, int slot, final ResultListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(AdManager.placeholder(activity, "视频广告"));
        dialog.show();
        AdManager.MAIN.post(() -> {
            dialog.dismiss();
            listener.onResult(true, false);
        });
    }
}
