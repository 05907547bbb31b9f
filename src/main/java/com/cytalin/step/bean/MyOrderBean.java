/*
 * Describes one withdrawal order with its kind, amount, coin cost, state, request date and order
 * number.
 */
package com.cytalin.step.bean;

/**
 * 我的提现bean
 * 已申请、审核中、已完成、未完成
 *
 */

public class MyOrderBean {

    private int type;//1. 红包 2. 话费 3.流量
    private double money;//体现多少元
    private int coins;
    private int state;//提现状态
    /**
     * Kept as the text passed in; it is not parsed or checked.
     */
    private String date;//提现申请日期
    private int num;//提现单号

    /**
     * Only states 0, 4 and 5 have constants here; setState accepts any int.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SUCCESS = 4;
    public static final int STATE_ERROR = 5;

    /**
     * Always sets type to 1, the first kind in the field comment, so setType is the only way to
     * record another kind; num is not a parameter and stays 0 until setNum.
     */
    public MyOrderBean(double money, int coins, int state, String date) {
        type = 1;
        this.money = money;
        this.coins = coins;
        this.state = state;
        this.date = date;
    }

    public int getCoins() {
        return coins;
    }

    public String getDate() {
        return date;
    }

    public double getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
