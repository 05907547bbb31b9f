/*
 * Carries a ret flag, a msg and an Integer data value.
 */
package com.seldato.base.bean;

public class JumpResponse {

    private boolean ret;
    /**
     * Public, so code can assign data directly and bypass the setter. Being boxed, it may be null.
     */
    public Integer data;
    private String msg;

    public Integer getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
