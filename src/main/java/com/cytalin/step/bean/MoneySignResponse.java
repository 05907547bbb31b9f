/*
 * Holds a sign-in status: two boolean states, a sign-in count, a today flag and the list of past
 * sign-ins as SignBean items.
 */
package com.cytalin.step.bean;

import com.seldato.base.bean.SignBean;

import java.util.List;

/**
 * 签到响应对象
 */

public class MoneySignResponse {
    /**
     * Every field is public and also has a getter and setter, so values can change by direct
     * assignment as well; nothing ties signNum to the size of signHistories.
     */
    public boolean sevenState;

    public List<SignBean> signHistories;

    public boolean threeState;

    public int signNum;

    public boolean today;

    public List<SignBean> getSignHistories() {
        return signHistories;
    }

    public int getSignNum() {
        return signNum;
    }

    public boolean isSevenState() {
        return sevenState;
    }

    public boolean isThreeState() {
        return threeState;
    }

    public boolean isToday() {
        return today;
    }

    public void setSevenState(boolean sevenState) {
        this.sevenState = sevenState;
    }

    public void setSignHistories(List<SignBean> signHistories) {
        this.signHistories = signHistories;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public void setThreeState(boolean threeState) {
        this.threeState = threeState;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
