package unnamed;

import android.app.Activity;

import com.seldato.base.bean.TimeAwardConfig;

/**
 * A timed award (box, red packet, red rain): with ads on, the reward video plays first and the
 * award follows only when it was watched; then the coins go to the server (addV2Award). The
 * callback gets the place's new TimeAwardConfig, or null when the award failed, on the main
 * thread.
 */
public class AdAwardRequest {
    public Callback callback;

    public interface Callback {
        void onAward(Object obj);
    }

    public AdAwardRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void request(final Activity activity, final int placeId, final Integer coins, Integer adType, String posId, final String placeName) {
        if (AppConfigHolder.getInstance().getBoolean("ad", false)) {
            AdLoader.getInstance().showAd(activity, adType == null ? 1 : adType, new ResultListener() {
                @Override
                public void onResult(boolean rewarded, boolean showed) {
                    if (rewarded) {
                        award(activity, placeId, coins, placeName);
                    }
                }
            });
        } else {
            award(activity, placeId, coins, placeName);
        }
    }

    public final void award(final Activity activity, int placeId, Integer coins, String placeName) {
        new CoinApiClient().addV2Award(coins, placeName, placeId, new ResponseCallback<TimeAwardConfig>() {
            @Override
            public void onSuccess(final TimeAwardConfig config) {
                deliver(activity, config);
            }

            @Override
            public void onError(int code, String message) {
                deliver(activity, null);
            }
        });
    }

    public final void deliver(Activity activity, final Object result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAward(result);
                }
            }
        });
    }
}
