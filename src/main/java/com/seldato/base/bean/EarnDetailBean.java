/*
 * Describes one earning entry: a coin count, a creation time, a placeId and a state. The numbers
 * are primitives that read 0 until set.
 */
package com.seldato.base.bean;

import java.util.Date;

public class EarnDetailBean {

    private int coinNum;
    private Date createTime;
    private int placeId;
    private int state;

    public int getCoinNum() {
        return coinNum;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getState() {
        return state;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    /**
     * Keeps the caller's Date object itself, so changes made to it later show here as well.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
