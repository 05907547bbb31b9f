/*
 * Holds the outcome of one wheel spin: the index landed on, a win state, the coins won, an id and
 * the wheel kind.
 */
package com.cytalin.step.bean;

/**
 * 轮盘转动结果
 * 金币、红包、提现金额
 */

public class WheelResult {

    private int index;//转到第几项
    /**
     * An int, not a boolean; nothing here says which values mean a win.
     */
    private int winState;//是否中奖
    private int coins;//中奖金币数
    private int id;
    private int showType; // 1.	普通轮盘（金币，签到翻倍 看视频，活动随机提现，运动加时）
    // 2.	活动轮盘（金币，签到翻倍 看视频，提现，运动加时）

    public WheelResult(int index, int winState, int coins, int showType) {
        // The constructor sets four fields; id is not a parameter, so it stays 0 until setId is
        // called.
        this.index = index;
        this.winState = winState;
        this.coins = coins;
        this.showType = showType;
    }

    public int getCoins() {
        return coins;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getShowType() {
        return showType;
    }

    public int getWinState() {
        return winState;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setWinState(int winState) {
        this.winState = winState;
    }
}
