/*
 * Uses the same reply envelope as UserMatchResponse (msg, ret and data), but data here is a single
 * UserSteps object rather than grouped lists.
 */
package com.cytalin.tiantianai.step_game.bean;

public class UserStepsResponse {
    private UserSteps data;
    private String msg;
    private boolean ret;

    public UserSteps getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(UserSteps data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }
}
