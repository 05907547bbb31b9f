// Stand-in for the ad aggregation SDK's load callback (not served): a reward ad loaded, cached, or failed.
package unnamed;

public interface LoadCallback {

    void onAdCached(IRewardVideoAd ad);

    void onAdLoad(IRewardVideoAd ad);

    void onError(int code, String msg);
}
