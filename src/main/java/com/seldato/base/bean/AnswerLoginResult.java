/*
 * Carries msg, a ret flag and an AnswerLoginResp payload. Reaching the user record takes
 * getData().getUser_info(), and either step may yield null.
 */
package com.seldato.base.bean;

public class AnswerLoginResult {
    private String msg;
    private boolean ret;
    private AnswerLoginResp data;

    public AnswerLoginResp getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(AnswerLoginResp data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
