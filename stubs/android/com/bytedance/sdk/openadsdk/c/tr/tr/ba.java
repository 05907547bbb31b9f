// Stand-in for the Pangle ad SDK's internal native-ad wrapper (not served): a TTNativeAd over the ad's bridge.
package com.bytedance.sdk.openadsdk.c.tr.tr;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class ba implements TTNativeAd {

    private final Bridge bridge;

    public ba(Bridge bridge) {
        this.bridge = bridge;
    }
}
