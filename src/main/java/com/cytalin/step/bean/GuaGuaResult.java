/*
 * Wraps a GuaGuaResponse in the ret, msg and data envelope also used by LogResult, TagResult,
 * ServerSportsResponse and MonenSignResponseWaper; ret is false until set.
 */
package com.cytalin.step.bean;

/**
 * 刮刮卡类
 */
public class GuaGuaResult {

    private boolean ret;
    private String msg;
    private GuaGuaResponse data;

    public GuaGuaResponse getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(GuaGuaResponse data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
