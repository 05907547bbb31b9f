// Stand-in for the Pangle ad SDK's TTAdDislike (not served): the dislike dialog, with the callback the SDK adapter calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
