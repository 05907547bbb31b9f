/*
 * Forwards two argument-free event codes to a TTDrawFeedAd.DrawVideoListener: 171101 goes to
 * onClick and 171102 goes to onClickRetry. Then every code is passed to the tr hook.
 */
package com.bytedance.sdk.openadsdk.yg.tr.tr.tr;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import unnamed.ValueSets;

public class tr implements Bridge {

    private final TTDrawFeedAd.DrawVideoListener drawVideoListener;
    private ValueSet values;

    public tr(TTDrawFeedAd.DrawVideoListener drawVideoListener) {
        this.drawVideoListener = drawVideoListener;
        this.values = ValueSets.EMPTY;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> aClass) {
        // With no listener, neither callback nor hook runs for any code.
        if (null == drawVideoListener) {
            return null;
        }

        // Neither case reads valueSet, so it may be null here unless a subclass hook reads it.
        switch (code) {
            case 171101:
                drawVideoListener.onClick();
                break;
            case 171102:
                drawVideoListener.onClickRetry();
                break;
        }

        tr(code, valueSet, aClass);

        return null;
    }

    // Hook for subclasses, invoked after every event has been dispatched
    public void tr(int type,ValueSet obj,Class cls){

    }


    @Override
    public ValueSet values() {
        return values;
    }
}
