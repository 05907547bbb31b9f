// Stand-in for the Pangle ad SDK's TTDrawFeedAd (not served): a draw-feed ad, with the listener the SDK adapter calls.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd {

    interface DrawVideoListener {
        void onClick();

        void onClickRetry();
    }
}
