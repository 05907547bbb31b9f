/*
 * Wraps a single AnswerUserInfo in the user_info field, which reads null until set.
 */
package com.seldato.base.bean;

public class AnswerLoginResp {
    private AnswerUserInfo user_info;

    public AnswerUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(AnswerUserInfo user_info) {
        this.user_info = user_info;
    }
}
