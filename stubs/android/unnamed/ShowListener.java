// Stand-in for the ad aggregation SDK's reward-ad show listener (not served).
package unnamed;

public interface ShowListener {

    void onAdShow();

    void onAdClose(boolean rewarded, boolean allReward);

    void onAdError(int code, String msg);

    void onAdVideoBarClick();

    void onRewardVerify(boolean verified, int rewardAmount, String rewardName);

    void onVideoComplete();
}
