/*
 * Wraps a list of SignBean records with a boolean ret flag.
 */
package com.seldato.base.bean;

import java.util.List;

public class SignListResponse {
    private boolean ret;
    /**
     * Public as well as reachable through getData and setData, so callers can replace the list
     * directly.
     */
    public List<SignBean> data;

    public List<SignBean> getData() {
        return data;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(List<SignBean> data) {
        this.data = data;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    /**
     * SignBean has no toString, so list entries print as default object identities.
     */
    @Override
    public String toString() {
        return "SignListResponse{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
