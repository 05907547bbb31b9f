package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.cytalin.step.activity.ServerActivity;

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
}
