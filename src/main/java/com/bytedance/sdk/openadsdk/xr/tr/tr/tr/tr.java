/*
 * Translates three event codes into TTNativeAd.AdInteractionListener calls. Click and
 * creative-click events carry a View at index 0 and a Bridge at index 1, while show events carry
 * only a Bridge at index 0. Each Bridge is passed to a new ba before it reaches the listener.
 * Every code, matched or not, then goes to the tr hook.
 */
package com.bytedance.sdk.openadsdk.xr.tr.tr.tr;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.c.tr.tr.ba;

import unnamed.ValueSets;

public class tr implements Bridge {

    private final TTNativeAd.AdInteractionListener interactionListener;
    private ValueSet values;

    public tr(TTNativeAd.AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        this.values = ValueSets.EMPTY;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> aClass) {
        // Returning early here means the tr hook is skipped too.
        if (null == interactionListener) {
            return null;
        }

        switch (code) {
            case 141101:
                View view = valueSet.objectValue(0, View.class);
                // A fresh ba is constructed for each event, so a listener gets a different object
                // on every call even for the same ad.
                ba mbaNativeAdDescription = new ba(valueSet.objectValue(1, Bridge.class));
                interactionListener.onAdClicked(view, mbaNativeAdDescription);
                break;
            case 141102:
                View view1 = valueSet.objectValue(0, View.class);
                ba mbaNativeAdDescription1 = new ba(valueSet.objectValue(1, Bridge.class));
                interactionListener.onAdCreativeClick(view1, mbaNativeAdDescription1);
                break;
            case 141103:
                // The Bridge sits at index 0 here, not 1, because this event carries no View.
                ba mbaNativeAdDescription2 = new ba(valueSet.objectValue(0, Bridge.class));
                interactionListener.onAdShow(mbaNativeAdDescription2);
                break;
        }

        tr(code, valueSet, aClass);

        // Always null, whatever aClass requests.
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
