// Stand-in for the ad aggregation SDK's loader of one place (not served): the place's sources come from
// AdPlacements, and a load gives at once a reward ad that is loaded and cached, on the main thread.
package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.Collections;
import java.util.List;

public class AdAggregator {

    private final String placeId;
    private final Handler handler;

    public AdAggregator(Activity activity, String placeId, Handler handler) {
        this.placeId = placeId;
        this.handler = handler;
    }

    public List<AdPlacement> getPlaceConfigList() {
        List<AdPlacement> list = AdPlacements.getInstance().getPlacements(placeId);
        return list != null ? list : Collections.<AdPlacement>emptyList();
    }

    public void loadRewardVideoAd(boolean isPreload, int priority, final LoadCallback callback) {
        final RewardAdImpl ad = new RewardAdImpl(placeId);
        handler.post(() -> {
            callback.onAdLoad(ad);
            callback.onAdCached(ad);
        });
    }

    public void onAdClosed() {
    }
}
