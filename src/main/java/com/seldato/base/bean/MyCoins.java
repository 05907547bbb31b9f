/*
 * Holds three coin counters as primitive ints, so each reads 0 until it is set. Nothing here
 * relates coinsTotal, todayAdd and coinsLess to each other or checks their ranges.
 */
package com.seldato.base.bean;

public class MyCoins {
    private int coinsTotal;
    private int todayAdd;
    private int coinsLess;

    public int getCoinsLess() {
        return coinsLess;
    }

    public int getCoinsTotal() {
        return coinsTotal;
    }

    public int getTodayAdd() {
        return todayAdd;
    }

    public void setCoinsLess(int coinsLess) {
        this.coinsLess = coinsLess;
    }

    public void setCoinsTotal(int coinsTotal) {
        this.coinsTotal = coinsTotal;
    }

    public void setTodayAdd(int todayAdd) {
        this.todayAdd = todayAdd;
    }
}
