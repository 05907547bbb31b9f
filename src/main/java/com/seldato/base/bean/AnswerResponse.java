/*
 * Holds the outcome of one answer: isRight as an int, a reward with its rewardType string, and the
 * continueWin, continueRage and continueRatio values. Every number here is a primitive and reads 0
 * until set.
 */
package com.seldato.base.bean;

public class AnswerResponse {

    private String rewardType;
    private int continueRage;
    private double continueRatio;
    private int continueWin;
    private int isRight;
    private double reward;
    public int getContinueRage() {
        return continueRage;
    }

    public double getContinueRatio() {
        return continueRatio;
    }

    public int getContinueWin() {
        return continueWin;
    }

    /**
     * Returned as an int rather than a boolean, so an unset value reads 0 and is indistinguishable
     * from an explicit 0.
     */
    public int getIsRight() {
        return isRight;
    }

    public double getReward() {
        return reward;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setContinueRage(int continueRage) {
        this.continueRage = continueRage;
    }

    public void setContinueRatio(double continueRatio) {
        this.continueRatio = continueRatio;
    }

    public void setContinueWin(int continueWin) {
        this.continueWin = continueWin;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
}
