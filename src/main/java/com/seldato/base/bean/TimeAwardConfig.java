/*
 * Describes one timed award: a coin amount, a type code, an interval, a position id string, a
 * countdown and a state, plus an id and a creation time. The two constants give state values,
 * though setState accepts any int.
 */
package com.seldato.base.bean;

import java.util.Date;

public class TimeAwardConfig {
    /**
     * Because state is a primitive that defaults to 0, a fresh object reads as STATE_OK until
     * setState is called.
     */
    public static final int STATE_OK = 0;
    public static final int STATE_TIME = 1;

    /**
     * These static getters return the same values as the constant fields.
     */
    public static int getStateOk() {
        return STATE_OK;
    }

    public static int getStateTime() {
        return STATE_TIME;
    }

    private Integer id;
    /**
     * 奖励的金币数量
     */
    private Integer coins;
    /**
     * 广告的类型
     */
    private Integer adtype;
    /**
     * 间隔时间
     */
    private Integer timeinterval;
    /**
     * 广告位id
     */
    private String posid;

    /**
     * 倒计时的时间
     */
    private long countDownTime;

    private int state;

    private Date createtime;

    public Integer getAdtype() {
        return adtype;
    }

    public Integer getCoins() {
        return coins;
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public Integer getId() {
        return id;
    }

    public String getPosid() {
        return posid;
    }

    public int getState() {
        return state;
    }

    public Integer getTimeinterval() {
        return timeinterval;
    }

    public void setAdtype(Integer adtype) {
        this.adtype = adtype;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimeinterval(Integer timeinterval) {
        this.timeinterval = timeinterval;
    }

    /**
     * Wraps posid in single quotes and prints the other fields bare, with createtime shown by
     * Date's own toString.
     */
    @Override
    public String toString() {
        return "TimeAwardConfig{" +
                "id=" + id +
                ", coins=" + coins +
                ", adtype=" + adtype +
                ", timeinterval=" + timeinterval +
                ", posid='" + posid + '\'' +
                ", countDownTime=" + countDownTime +
                ", state=" + state +
                ", createtime=" + createtime +
                '}';
    }
}
