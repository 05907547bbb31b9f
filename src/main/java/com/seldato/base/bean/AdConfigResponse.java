/*
 * Pairs a boolean ret flag with an AdConfig payload, which reads null until set.
 */
package com.seldato.base.bean;

public class AdConfigResponse {

    private boolean ret;
    private AdConfig data;

    public AdConfig getData() {
        return data;
    }

    public boolean isRet() {
        return ret;
    }


    public void setData(AdConfig data) {
        this.data = data;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null data prints as the text null instead of
        // throwing.
        return "ConfigResponse{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
