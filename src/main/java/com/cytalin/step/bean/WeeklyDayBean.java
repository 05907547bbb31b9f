/*
 * Holds one day of the weekly coin claim: its state, coin amount and weekday, with toString
 * listing all three.
 */
package com.cytalin.step.bean;

/**
 * 每周领取金币模型
 */

public class WeeklyDayBean {

    private int state;//未签到：0，已领取：1，未领取：2
    private int coin;
    private int day;//星期几

    /**
     * These constants match the values in the field comment; setState accepts any int and setDay
     * does not check the range.
     */
    public static final int STATE_NO = 0;
    public static final int STATE_GET = 1;
    public static final int STATE_LESS = 2;

    public int getCoin() {
        return coin;
    }

    public int getDay() {
        return day;
    }

    public int getState() {
        return state;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "WeeklyDayBean{" +
                "state=" + state +
                ", coin=" + coin +
                ", day=" + day +
                '}';
    }
}
