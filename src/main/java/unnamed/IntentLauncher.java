package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cytalin.step.activity.ServerActivity;
import com.cytalin.tiantianai.activity.StepGameActivity;
import com.cytalin.tiantianai.activity.WDActivity;

/**
 * Opens the app's screens.
 */
public class IntentLauncher {

    public static void openUserAgreement(Activity activity) {
        openWebPage(activity, ApiClient.BASE_URL + "/agreement/user");
    }

    public static void openPrivacyPolicy(Activity activity) {
        openWebPage(activity, ApiClient.BASE_URL + "/agreement/privacy");
    }

    private static void openWebPage(Activity activity, String url) {
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openStepGame(Activity activity) {
        activity.startActivity(new Intent(activity, StepGameActivity.class));
    }

    /**
     * The withdraw screen; also where a WeChat login made for a withdrawal comes back to.
     */
    public static void openWallet(Activity activity) {
        activity.startActivity(new Intent(activity, WDActivity.class));
    }
}
