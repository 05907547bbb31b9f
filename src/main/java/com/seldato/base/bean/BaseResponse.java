/*
 * Holds the msg text and the ret flag. LessResponse extends it to add a data payload.
 */
package com.seldato.base.bean;

public class BaseResponse {

    private String msg;
    private boolean ret;

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
