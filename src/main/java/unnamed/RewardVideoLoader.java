/*
 * Coordinates loading and showing of one reward-video ad for a single place id. loadAd answers
 * from cachedAd, joins the request in flight or starts one on the aggregator; that request's
 * onAdLoad stores the ad and its onAdCached ends the wait. showRewardVideoAd then shows that same
 * instance and, through a wrapping listener, tracks showing and resets everything when the ad
 * closes or fails. So a load has to complete before a show can succeed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps at most one ad for the place id in cachedAd and routes results to one show callback and
 * one preload callback. resetState returns every flag to idle.
 */
public class RewardVideoLoader {
    public String placeId;
    public Context context;
    public Handler handler;
    public AdAggregator adAggregator;
    /**
     * Set only by the wrapped onAdShow and cleared by resetState.
     */
    public volatile boolean showing;
    /**
     * True from the start of an aggregator request until it caches, fails or state is reset; it
     * keeps a second request from starting.
     */
    public volatile boolean dataLoading;
    /**
     * Set when a caller registers for a show or a preload, cleared on cache, error or reset, and
     * read only through the getters below.
     */
    public volatile boolean waitingShow;
    public volatile boolean preloadWaiting;
    public volatile int showErrorCount = 0;
    /**
     * The ad from the latest onAdLoad, kept until a close, an error or a stale drop clears it;
     * show accepts only this instance.
     */
    public IRewardVideoAd cachedAd;
    /**
     * Each holds at most one waiter; a newer registration replaces the older one, which is then
     * never called.
     */
    public LoadCallback showCallback;
    public LoadCallback preloadCallback;

    /**
     * The activity stays as context for the loader's lifetime and is also handed to the
     * aggregator.
     */
    public RewardVideoLoader(Activity activity, String placeId) {
        this.context = activity;
        this.placeId = placeId;
        // Built on the main looper whatever thread constructs the loader.
        this.handler = new Handler(Looper.getMainLooper());
        this.adAggregator = new AdAggregator(activity, placeId, handler);
    }


    /**
     * Sends a load result only to the callback matching isPreload. The other caller is not told.
     */
    private void dispatchLoaded(IRewardVideoAd ad, boolean isPreload) {
        if (showCallback != null && !isPreload) {
            showCallback.onAdLoad(ad);
        }
        if (preloadCallback != null && isPreload) {
            preloadCallback.onAdLoad(ad);
        }
    }

    /**
     * Whichever branch runs, all three waiting flags are cleared. Cached callbacks are one-shot
     * and are nulled after use.
     */
    private void dispatchCached(IRewardVideoAd ad, boolean isPreload) {
        if (showCallback != null && !isPreload) {
            showCallback.onAdCached(ad);
            showCallback = null;
        }
        if (preloadCallback != null && isPreload) {
            preloadCallback.onAdCached(ad);
            preloadCallback = null;
        }
        // With dataLoading cleared, the next load can answer from cache or start a new request.
        dataLoading = false;
        waitingShow = false;
        preloadWaiting = false;
    }

    /**
     * State is reset before the callbacks run, so a callback sees the loader idle. Both callbacks
     * are dropped afterwards, including the one not notified.
     */
    private void dispatchError(int code, String msg, boolean isPreload) {
        resetState();
        if (showCallback != null && !isPreload) {
            showCallback.onError(code, msg);
        }
        if (preloadCallback != null && isPreload) {
            preloadCallback.onError(code, msg);
        }
        clearCallbacks();
    }

    /**
     * False when nothing is cached; otherwise the ad decides through isEnabledFor. loadAd treats
     * true as a ready ad and false as loaded data still waiting to be cached.
     */
    public boolean hasCachedAd(boolean isUsable) {
        if (cachedAd == null) return false;
        return cachedAd.isEnabledFor(isUsable);
    }

    /**
     * Registers callback for the kind of request isPreload names, then answers from cache, joins a
     * running request or starts one; priority goes to the aggregator unchanged.
     */
    public void loadAd(final boolean isPreload, final int priority, final LoadCallback callback) {
        // A place with no configured sources fails at once with 10009, before any flag or callback
        // is touched.
        if (adAggregator.getPlaceConfigList().isEmpty()) {
            if (callback != null) {
                callback.onError(10009, "place id not in " + "tian ma config");
            }
            return;
        }
        // While an ad is on screen every load is refused, and the third refusal also resets state.
        // Calls 1 and 2 leave the count at 1 and 2. Call 3 makes it 3 > 2 and clears showing, so
        // call 4 can load. resetState sets the count back to 0.
        if (showing) {
            AdLog.info("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] reward ad is showing, please wait");
            showErrorCount++;
            if (showErrorCount > 2) {
                resetState();
            }
            if (callback != null) {
                callback.onError(10011, "current reward video ad is showing");
            }
            return;
        }
        // A null preload callback keeps the earlier one, but the show callback is always replaced,
        // even by null.
        if (isPreload) {
            preloadWaiting = true;
            if (callback != null) preloadCallback = callback;
        } else {
            waitingShow = true;
            showCallback = callback;
        }
        // A ready ad gets both events back to back, load then cached, in the order a fresh request
        // delivers them.
        if (hasCachedAd(true)) {
            AdLog.info("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] getAdCache success from cache");
            dispatchLoaded(cachedAd, isPreload);
            dispatchCached(cachedAd, isPreload);
            return;
        }
        // Loaded but not yet cached. With a request in flight, only the load is reported and
        // caching comes from that request. With none in flight, the ad is dropped and a new
        // request starts.
        if (hasCachedAd(false)) {
            if (dataLoading) {
                AdLog.info("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] getAdData success from cache");
                dispatchLoaded(cachedAd, isPreload);
                return;
            } else {
                cachedAd = null;
            }
        }
        // Only one aggregator request runs at a time. A later caller only registers its callback
        // and waits.
        if (dataLoading) return;
        // Set before the request starts, so any load that arrives before its result joins it
        // instead of starting another.
        dataLoading = true;
        AdLog.info("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] start, isPreload " + isPreload);
        // These callbacks capture isPreload from the call that started the request, so results
        // follow that flag even when another caller joined later.
        adAggregator.loadRewardVideoAd(isPreload, priority, new LoadCallback() {
            @Override
            public void onAdCached(IRewardVideoAd ad) {
                AdLog.info("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] onRewardVideoAdCached");
                // Reports cachedAd as stored by onAdLoad, not the ad passed in. The cast requires
                // it to be a RewardAdImpl.
                if (cachedAd != null) {
                    ((RewardAdImpl) cachedAd).reportCached();
                }
                dispatchCached(cachedAd, isPreload);
            }

            @Override
            public void onAdLoad(IRewardVideoAd ad) {
                AdLog.info("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] onRewardVideoAdLoad");
                // Stored before dispatch so a callback that checks hasCachedAd sees it.
                cachedAd = ad;
                dispatchLoaded(ad, isPreload);
            }

            @Override
            public void onError(int code, String msg) {
                AdLog.error("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [loadRewardVideoAd] onError, code is " + code + ", message is " + msg);
                dispatchError(code, msg, isPreload);
            }
        });
    }

    /**
     * Returns the loader to idle and forgets the cached ad but keeps both callbacks; callers that
     * also want them gone call clearCallbacks.
     */
    private void resetState() {
        // Zeroing the refusal count gives the next on-screen ad a fresh allowance of refusals.
        showErrorCount = 0;
        showing = false;
        dataLoading = false;
        waitingShow = false;
        preloadWaiting = false;
        cachedAd = null;
    }

    private void clearCallbacks() {
        showCallback = null;
        preloadCallback = null;
    }

    public boolean isWaitingShow() {
        return waitingShow;
    }
    public boolean isPreloadWaiting() {
        return preloadWaiting;
    }

    /**
     * Four checks run in order, each ending in onAdError with its own code (10007, 10011, 10005,
     * 10006) and no change of state. Only when all pass is the caller's listener wrapped and the
     * ad shown.
     */
    public void showRewardVideoAd(Activity activity, final IRewardVideoAd config, final ShowListener listener, ShowOptions options) {
        if (activity == null || activity.isFinishing()) {
            // config is read here before any null check, so it must be non-null; a finishing
            // activity is refused because a video cannot be shown over it.
            AdLog.error("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdManager [showRewardVideoAd] activity is null or isFinishing ");
            if (listener != null) {
                listener.onAdError(10007, "activity is null or isFinishing");
            }
            return;
        }
        // showing becomes true only in onAdShow, not when show is requested.
        if (showing) {
            AdLog.info("RewardVideoAd", placeId + ":RewardVideoAdAggregationLoader [showRewardVideoAd] reward ad is showing, please wait");
            if (listener != null) {
                listener.onAdError(10011, "current reward video ad is showing");
            }
            return;
        }
        // Reference comparison: only the exact instance stored by the last load can be shown.
        if (config != cachedAd) {
            AdLog.error("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] parameter error");
            if (listener != null) {
                listener.onAdError(10005, "parameter error");
            }
            return;
        }
        // Uses the false-flag check that loadAd applies to loaded data, not the true-flag check it
        // uses for a ready ad.
        if (!hasCachedAd(false)) {
            AdLog.error("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] reward video ad data not ready");
            if (listener != null) {
                listener.onAdError(10006, "video ad data not load");
            }
            return;
        }
        // The cast requires the stored ad to be a RewardAdImpl, which the load path also assumes
        // in onAdCached.
        final RewardAdImpl ad = (RewardAdImpl) config;
        // Options and listener are set on the ad before show, so its first callback already
        // reaches the wrapper.
        ad.setShowOptions(options);
        ad.setShowListener(new ShowListener() {
            @Override
            public void onAdShow() {
                // From here until close or error, loads and further shows are refused.
                showing = true;
                AdLog.info("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onAdShow");
                // The impression report follows the ad's own show event and comes before the
                // caller hears of it.
                ad.reportShow();
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClose(boolean isRewarded, boolean isAllReward) {
                AdLog.info("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onAdClose");
                // State and callbacks are cleared before the caller's listener runs, so it may
                // start a new load at once. cachedAd is cleared too, so this ad cannot be shown
                // twice.
                adAggregator.onAdClosed();
                resetState();
                clearCallbacks();
                if (listener != null) {
                    listener.onAdClose(isRewarded, isAllReward);
                }
            }

            @Override
            public void onAdError(int i, String s) {
                // Code i and message s come from the ad and are passed on unchanged.
                AdLog.error("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onAdError, code is " + i);
                // As on close, the loader is idle before the error reaches the caller.
                resetState();
                clearCallbacks();
                if (listener != null) {
                    listener.onAdError(i, s);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                AdLog.info("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onAdVideoBarClick");
                ad.reportClick();
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onRewardVerify(boolean isVerify, int rewardAmount, String rewardName) {
                AdLog.info("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onRewardVerify");
                // Reward verification and video completion are passed through without touching
                // loader state.
                if (listener != null) {
                    listener.onRewardVerify(isVerify, rewardAmount, rewardName);
                }
            }

            @Override
            public void onVideoComplete() {
                AdLog.info("RewardVideoAd", config.getPlaceId() + ":RewardVideoAdAggregationLoader [showRewardVideoAd] onVideoComplete");
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        });
        ad.show(activity);
    }
}
