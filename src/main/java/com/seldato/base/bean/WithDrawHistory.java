/*
 * One record with an id, coins, a user id, creation and update times, a money amount, a state,
 * remaining coins and a warning value. Every field is boxed or a Date and starts null.
 */
package com.seldato.base.bean;

import java.util.Date;

public class WithDrawHistory {
    private Integer id;
    private Integer coins;
    private Integer uid;
    private Date createTime;
    private Date updateTime;
    /**
     * A Double can be null and carries binary floating-point rounding, for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private Double money;
    private Integer state;
    /**
     * 剩余金币
     */
    private Integer lessCoins;
    /**
     * 提现预警
     */
    private Integer warning;

    public Integer getCoins() {
        return coins;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLessCoins() {
        return lessCoins;
    }

    public Double getMoney() {
        return money;
    }

    public Integer getState() {
        return state;
    }

    public Integer getUid() {
        return uid;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Integer getWarning() {
        return warning;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    /**
     * Date setters keep the caller's object, so later mutation of it also changes this record.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLessCoins(Integer lessCoins) {
        this.lessCoins = lessCoins;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setWarning(Integer warning) {
        this.warning = warning;
    }
}
