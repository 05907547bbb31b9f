/*
 * Envelope around the sign-in status, with a ret flag, message text and a MoneySignResponse
 * payload.
 */
package com.cytalin.step.bean;

/**
 * 签到状态响应包装对象
 */

public class MonenSignResponseWaper {
    private boolean ret;

    private String msg;

    /**
     * Public, unlike ret and msg, so callers may assign it directly without going through setData.
     */
    public MoneySignResponse data;

    public MoneySignResponse getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(MoneySignResponse data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
