/*
 * Envelope pairing a ret flag and msg text with a TagResponse payload; ret stays false and data
 * null until their setters run.
 */
package com.cytalin.step.bean;

/**
 * 用户标签包装类
 */

public class TagResult {
    private boolean ret;
    private String msg;
    private TagResponse data;

    public TagResponse getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(TagResponse data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
