/*
 * Bridges code 142101 to TTNativeAd.ExpressRenderListener.onRenderSuccess, unpacking a View, a
 * width, a height and a rerender flag from the ValueSet. Afterwards every code, handled or not, is
 * passed to the tr hook.
 */
package com.bytedance.sdk.openadsdk.xr.tr.tr.tr;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import unnamed.ValueSets;

public class os implements Bridge {

    private final TTNativeAd.ExpressRenderListener listener;
    private ValueSet values;

    public os(TTNativeAd.ExpressRenderListener listener) {
        this.listener = listener;
        this.values = ValueSets.EMPTY;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> aClass) {
        // A null listener short-circuits here, so the hook is skipped as well.
        if (null == listener) {
            return null;
        }

        // For this code, valueSet must hold a View at index 0, floats at 1 and 2 and a boolean at
        // 3. Any other code skips the listener but still reaches the hook.
        if (code == 142101) {
            View view = valueSet.objectValue(0, View.class);
            float width = valueSet.floatValue(1);
            float height = valueSet.floatValue(2);
            boolean ifRerender = valueSet.booleanValue(3);
            listener.onRenderSuccess(view, width, height,ifRerender);
        }

        tr(code, valueSet, aClass);

        // Always null; aClass is never used to shape a result.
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
