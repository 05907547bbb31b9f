/*
 * Envelope pairing a ret flag and msg text with a LogResponse payload; data is null and ret false
 * until their setters are called.
 */
package com.cytalin.step.bean;

public class LogResult {
    private boolean ret;
    private String msg;
    private LogResponse data;

    public LogResponse getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(LogResponse data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
