/*
 * Describes one sign-in record: ids, a group, a status byte, a day index, a coin amount, a
 * creation time and two flags. Boxed fields are null when unset, while canSign and isToday default
 * to false and 0.
 */
package com.seldato.base.bean;

import java.util.Date;

public class SignBean {
    private Integer id;
    private Integer uid;
    private Integer signgroup;
    private Byte signStatus;
    private Integer dayIndex;
    private Integer coins;
    private Date createTime;
    /**
     * Primitive boolean, so a record that never gets setCanSign reads as not signable.
     */
    private boolean canSign;
    /**
     * 是否时今天的
     */
    private int isToday;

    public Integer getCoins() {
        return coins;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getDayIndex() {
        return dayIndex;
    }

    public Integer getId() {
        return id;
    }

    public int getIsToday() {
        return isToday;
    }

    public Byte getSignStatus() {
        return signStatus;
    }

    public Integer getSigngroup() {
        return signgroup;
    }

    public Integer getUid() {
        return uid;
    }

    public boolean isCanSign() {
        return canSign;
    }

    public void setCanSign(boolean canSign) {
        this.canSign = canSign;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    /**
     * Keeps the caller's Date reference as is, so later changes to that Date object show through
     * getCreateTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDayIndex(Integer dayIndex) {
        this.dayIndex = dayIndex;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsToday(int isToday) {
        this.isToday = isToday;
    }

    public void setSignStatus(Byte signStatus) {
        this.signStatus = signStatus;
    }

    public void setSigngroup(Integer signgroup) {
        this.signgroup = signgroup;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
