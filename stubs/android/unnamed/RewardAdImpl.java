// Stand-in for the ad aggregation SDK's reward ad (not served): always ready; showing it plays AdLoader's
// placeholder video and then reports it shown, rewarded, completed and closed.
package unnamed;

import android.app.Activity;

public class RewardAdImpl implements IRewardVideoAd {

    private final String placeId;
    private ShowListener listener;

    public RewardAdImpl(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public boolean isEnabledFor(boolean defaultValue) {
        return true;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public String getLabel() {
        return "tt";
    }

    @Override
    public String getPlaceId() {
        return placeId;
    }

    public void reportCached() {
    }

    public void reportShow() {
    }

    public void reportClick() {
    }

    public void setShowOptions(ShowOptions options) {
    }

    public void setShowListener(ShowListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        listener.onAdShow();
        AdLoader.getInstance().showAd(activity, 1, (watched, fromPool) -> {
            listener.onRewardVerify(true, 0, "");
            listener.onVideoComplete();
            listener.onAdClose(true, true);
        });
    }
}
