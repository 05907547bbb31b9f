/*
 * Grants wheel gold through one server call and then shows the coin dialog. sendSpinReward grants
 * at once, while showAdAndClaim grants only after a watched reward video. bindAdFrame builds one
 * banner manager on its first call and reuses it for later frames.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.seldato.base.bean.BaseResponse;

/**
 * Hands out the wheel screen's gold: it is added under place 9 ("大转盘中奖") and shown in the coin
 * dialog. With ads on, a claim from the prize dialog first plays a reward video.
 */
public class RewardManager {

    private RewardListener listener;
    private AdBannerManager banner;

    public RewardManager(Activity activity) {
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    public void claimGoldReward(final Activity activity, final int gold) {
        new CoinApiClient().addPlaceGolds(gold, 9, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The callback thread is not fixed, so the dialog is built on the UI thread. It is
                // skipped when the activity is finishing, so no window opens on a dying activity.
                activity.runOnUiThread(() -> {
                    if (activity.isFinishing()) return;
                    new RewardDialog2(activity).setAdSlot(AdConfig.getDefault()).setAmount(gold).show();
                });
            }

            @Override
            public void onError(int code, String message) {
                activity.runOnUiThread(() -> ToastUtil.showShortToast(activity, "金币奖励领取失败"));
            }
        });
    }

    public void sendSpinReward(Activity activity, int gold, int drawCount) { claimGoldReward(activity, gold); }

    public void showAdAndClaim(final Activity activity, final int gold, int drawCount) {
        AdLoader.getInstance().showAd(activity, 1, (watched, fromPool) -> {
            // The grant depends only on watched; an unwatched or failed video grants nothing.
            if (watched) claimGoldReward(activity, gold);
        });
    }

    public void bindAdFrame(Activity activity, FrameLayout frame) {
        if (banner == null) banner = new AdBannerManager(activity, AdConfig.getDefault());
        banner.show(frame);
    }
}
