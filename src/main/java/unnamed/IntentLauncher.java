/*
 * Central navigation: each method builds an Intent for one destination and starts it from the
 * given activity. The web pages (agreement, privacy, feedback, about) all go through openWebPage,
 * which passes an absolute URL built from ApiClient.BASE_URL to ServerActivity. openAppMarket
 * leaves the app and openUpdate makes a network request; both report failure with a toast instead
 * of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.cytalin.step.activity.RedPkgActivity;
import com.cytalin.step.activity.RedRainActivity;
import com.cytalin.step.activity.InvateFriendActivity;
import com.cytalin.step.activity.ServerActivity;
import com.cytalin.step.activity.SignActivity;
import com.cytalin.step.activity.WheelSurfActivity;
import com.google.gson.Gson;
import com.seldato.base.bean.UpdateInfoResponse;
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

    /**
     * Shared by the four page openers, so callers pass only a path. It starts ServerActivity on
     * top of the caller, so back returns to it.
     */
    private static void openWebPage(Activity activity, String url) {
        Intent intent = new Intent(activity, ServerActivity.class);
        // "url" is the only extra set, and it always holds an absolute address.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void openAdvice(Activity activity) {
        openWebPage(activity, ApiClient.BASE_URL + "/feedback");
    }

    public static void openAbout(Activity activity) {
        openWebPage(activity, ApiClient.BASE_URL + "/about");
    }

    /**
     * The cash sign-in.
     */
    public static void openSign(Activity activity) {
        activity.startActivity(new Intent(activity, SignActivity.class));
    }

    /**
     * The app's page in the phone's app market, to praise it.
     */
    public static void openAppMarket(Activity activity) {
        try {
            // A market: URI needs an installed store app; without one, startActivity throws
            // ActivityNotFoundException, which is caught below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast(activity, "未安装应用市场");
        }
    }

    /**
     * Asks the server for a newer version and shows it, as the main screen does on start.
     */
    public static void openUpdate(Activity activity) {
        // No parameters are sent; the activity serves as the request context.
        ApiClient.getInstance().postJson("/api/update/checkUpdate", null, activity, new IRequestListener() {
            @Override
            public void onSuccess(String data) {
                // Parsing runs on the HTTP thread; only the view work is posted to the UI thread.
                UpdateInfoResponse response = new Gson().fromJson(data, UpdateInfoResponse.class);
                activity.runOnUiThread(() -> {
                    // A null response and ret false both end in the no-update toast.
                    if (response != null && response.isRet()) {
                        // The dialog is built inside runOnUiThread because it creates views.
                        UpdateDialog dialog = new UpdateDialog(activity);
                        dialog.setUpdateInfo(response.getData());
                        dialog.show();
                    } else {
                        ToastUtil.showShortToast(activity, "已是最新版本");
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // Transport errors show the listener's message as it arrives.
                activity.runOnUiThread(() -> ToastUtil.showShortToast(activity, message));
            }
        });
    }

    /**
     * This and the remaining openers start one screen with no extras, so the target reads no input
     * from the Intent.
     */
    public static void openStepGame(Activity activity) {
        activity.startActivity(new Intent(activity, StepGameActivity.class));
    }

    /**
     * The withdraw screen; also where a WeChat login made for a withdrawal comes back to.
     */
    public static void openWallet(Activity activity) {
        activity.startActivity(new Intent(activity, WDActivity.class));
    }

    public static void openRedRain(Activity activity) {
        activity.startActivity(new Intent(activity, RedRainActivity.class));
    }

    public static void openShakeRedPkg(Activity activity) {
        activity.startActivity(new Intent(activity, RedPkgActivity.class));
    }

    public static void openWheel(Activity activity) {
        activity.startActivity(new Intent(activity, WheelSurfActivity.class));
    }

    public static void openInviteFriend(Activity activity) {
        activity.startActivity(new Intent(activity, InvateFriendActivity.class));
    }
}
