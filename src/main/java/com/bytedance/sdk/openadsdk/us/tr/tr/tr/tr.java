/*
 * Adapts a TTAdDislike.DislikeInteractionCallback to the Bridge interface. call maps an integer
 * event code to one callback method and unpacks any arguments from the ValueSet by index. It then
 * passes the same arguments to the overridable tr hook.
 */
package com.bytedance.sdk.openadsdk.us.tr.tr.tr;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;

import unnamed.ValueSets;

public class tr implements Bridge {

    private final TTAdDislike.DislikeInteractionCallback callback;
    /**
     * Starts as ValueSets.EMPTY, and nothing in this class reassigns it, so values() keeps
     * returning that set.
     */
    private ValueSet values;

    public tr(TTAdDislike.DislikeInteractionCallback callback){
        this.callback = callback;
        this.values = ValueSets.EMPTY;
    }

    @Override
    public <T> T call(int code, ValueSet valueSet, Class<T> aClass) {
        // With no callback, call returns before the hook runs, so subclasses see no events either.
        if(null == callback){
            return null;
        }

        switch (code) {
            case 244101:
                callback.onShow();
                break;
            // This case needs a non-null valueSet holding an int at index 0, a String at 1 and a
            // boolean at 2. The other two cases never read valueSet.
            case 244102:
                int position = valueSet.intValue(0);
                String value = valueSet.objectValue(1,String.class);
                boolean enforce = valueSet.booleanValue(2);
                callback.onSelected(position,value,enforce);
                break;
            case 244103:
                callback.onCancel();
                break;
        }

        // Runs for every code, including codes no case matches. The result is always null,
        // whatever aClass asks for.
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
