/*
 * Envelope that pairs a ret flag and msg text with a SportsResponse payload, in the same
 * three-field shape as the other result wrappers in this package.
 */
package com.cytalin.step.bean;

/**
 * 服务端返回数据 运动包装类
 */

public class ServerSportsResponse {

    private boolean ret;
    private String msg;
    private SportsResponse data;

    public SportsResponse getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(SportsResponse data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
