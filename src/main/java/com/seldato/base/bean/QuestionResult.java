/*
 * Carries a boolean ret flag, a msg text and an AnswerQuestionResp payload. Setters store values
 * as given, and unset fields stay false or null.
 */
package com.seldato.base.bean;

public class QuestionResult {
    private boolean ret;
    private AnswerQuestionResp data;
    private String msg;

    public AnswerQuestionResp getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(AnswerQuestionResp data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
