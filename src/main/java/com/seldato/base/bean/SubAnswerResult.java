/*
 * Same shape as QuestionResult but with an AnswerResponse payload: a ret flag, msg text and data,
 * each false or null until set.
 */
package com.seldato.base.bean;

public class SubAnswerResult {
    private boolean ret;
    private String msg;
    private AnswerResponse data;

    public AnswerResponse getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(AnswerResponse data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
