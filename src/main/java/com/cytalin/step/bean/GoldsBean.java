/*
 * Describes one coin grant with an id, a token string, an amount and a state, and defines the two
 * state values that the field comment lists.
 */
package com.cytalin.step.bean;

/**
 * 每日的提现、可领取金币
 */

public class GoldsBean {

    private int id;
    private String goldToken;
    private int goldNum;//金币数量
    private int state;//状态 0.正常 1.已领取

    /**
     * state starts as whatever the constructor receives, and setState accepts any int, so only
     * callers keep it to these two constants.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_GIVED = 1;

    public GoldsBean(int id, String goldToken, int goldNum, int state) {
        this.id = id;
        this.goldToken = goldToken;
        this.goldNum = goldNum;
        this.state = state;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public String getGoldToken() {
        return goldToken;
    }

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setGoldToken(String goldToken) {
        this.goldToken = goldToken;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
