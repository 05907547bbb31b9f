/*
 * Holds the payload of a scratch-card result, a card list and three counters, filled through
 * setters and carried as the data of GuaGuaResult.
 */
package com.cytalin.step.bean;

import java.util.List;

public class GuaGuaResponse {

    /**
     * No constructor sets anything, so cards is null and the counters are 0 until their setters
     * run.
     */
    private List<GuaGuaItem> cards;//中奖详情

    private int winCount;//第几次中奖（连中2次，传2）图标变化

    private int winType;//4--中金币  6--中福卡   >7中2张福卡（飞船、火箭、房子）

    private int less;

    public List<GuaGuaItem> getCards() {
        return cards;
    }

    public int getLess() {
        return less;
    }

    public int getWinCount() {
        return winCount;
    }

    public int getWinType() {
        return winType;
    }

    public void setCards(List<GuaGuaItem> cards) {
        this.cards = cards;
    }

    public void setLess(int less) {
        this.less = less;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public void setWinType(int winType) {
        this.winType = winType;
    }
}
