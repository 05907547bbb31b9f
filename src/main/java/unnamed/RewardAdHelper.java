/*
 * Credits a reward through CoinApiClient, tagged with the static adPosition, then reports the
 * outcome on the UI thread. On success it shows RewardDialog3 with the default AdConfig when the
 * "ad" flag is on, and otherwise a RewardDialog2 with the amount. On error it shows a short
 * failure toast.
 */
package unnamed;

import android.app.Activity;

import com.seldato.base.bean.BaseResponse;

public class RewardAdHelper {
    /**
     * Read when showRewardAd runs and sent with that request.
     */
    public static int adPosition;

    public static void showRewardAd(Activity activity, int rewardAmount, RewardDialog3.RewardListener listener) {
        new CoinApiClient().addPlaceGolds(rewardAmount, adPosition, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The response can arrive after the activity has finished, and a dialog cannot be
                // shown on a dead activity, so the UI step is skipped in that case.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
                                RewardDialog3.showRewardDialog(activity, rewardAmount, AdConfig.getDefault(), listener);
                            } else {
                                RewardDialog2 dialog = new RewardDialog2(activity);
                                dialog.setAmount(rewardAmount);
                                dialog.show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String message) {
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            ToastUtil.showShortToast(activity, "奖励领取失败");
                        }
                    });
                }
            }
        });
    }
}
