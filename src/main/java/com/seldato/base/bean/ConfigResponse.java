/*
 * Pairs a ret flag with an AppConfig payload that reads null until set.
 */
package com.seldato.base.bean;

public class ConfigResponse {
    private boolean ret;
    private AppConfig data;

    public AppConfig getData() {
        return data;
    }

    public boolean isRet() {
        return ret;
    }


    public void setData(AppConfig data) {
        this.data = data;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        // Built by concatenation, so a null data appears as null rather than throwing.
        return "ConfigResponse{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
