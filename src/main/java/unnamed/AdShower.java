/*
 * Pays out a place's reward in two chained server calls: getReward asks how many coins the place
 * is worth, then addPlaceGolds credits exactly that amount under the same placeId. Only after both
 * succeed is the cached balance in AppContextHolder raised, the coin dialog shown and the callback
 * told the amount. An error in either call ends the chain with a toast, and the callback is never
 * invoked. showAd and showRewardAd are thin entry points onto show.
 */
package unnamed;

import android.app.Activity;

import com.seldato.base.bean.BaseResponse;

/**
 * Hands out a place's reward after its ad: the server names the amount for the place, the coins are
 * added under that place and to the cached balance, the coin dialog shows them, and the callback
 * gets the amount. A failure shows a toast and calls nothing back.
 */
public class AdShower {

    public interface ShowCallback {
        void onShown(int value);
    }

    public interface Listener {
        void onAdEvent(int event);
    }

    /**
     * callback may be null; activity must stay usable for runOnUiThread even after the server
     * replies.
     */
    public static void show(final Activity activity, final int placeId, final ShowCallback callback) {
        new CoinApiClient().getReward(placeId, new ResponseCallback<Integer>() {
            @Override
            public void onSuccess(final Integer coins) {
                // coins is the amount the server chose in the first call, so the credited value
                // and the displayed value are always the same number.
                new CoinApiClient().addPlaceGolds(coins, placeId, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The cache is raised before the UI step, so the balance is updated even
                        // when the activity is finishing and no dialog appears; for example, with
                        // 100 cached and 30 rewarded, it becomes 130.
                        AppContextHolder.setCoins(AppContextHolder.getCoins() + coins);
                        activity.runOnUiThread(() -> {
                            // A finishing activity cannot host a dialog, so both the dialog and
                            // the callback are skipped, though the coins are already credited.
                            if (activity.isFinishing()) return;
                            new RewardDialog2(activity).setAdSlot(AdConfig.getDefault()).setAmount(coins).show();
                            if (callback != null) callback.onShown(coins);
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failure while crediting gets the same toast as a failure to learn the
                        // amount, so the user cannot tell the two apart.
                        showError(activity);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                showError(activity);
            }
        });
    }

    private static void showError(final Activity activity) {
        activity.runOnUiThread(() -> ToastUtil.showShortToast(activity, "奖励领取失败"));
    }

    /**
     * Same chain as show, with no callback.
     */
    public static void showAd(Activity activity, int placeId) { show(activity, placeId, null); }

    /**
     * The listener receives the coin amount as its event value; it must be non-null, because the
     * method reference is taken at once.
     */
    public static void showRewardAd(Activity activity, int placeId, Listener listener) { show(activity, placeId, listener::onAdEvent); }
}
