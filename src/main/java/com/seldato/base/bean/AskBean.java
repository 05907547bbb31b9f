/*
 * Holds an int coin count and a double money amount; both read 0 until set.
 */
package com.seldato.base.bean;

public class AskBean {

    private int coins;
    private double money;

    public int getCoins() {
        return coins;
    }

    public double getMoney() {
        return money;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
