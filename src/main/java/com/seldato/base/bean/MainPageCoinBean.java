/*
 * Mutable holder for one coin entry: a position index, a coin count and a string identifier, each
 * read and written only through plain getters and setters.
 */
package com.seldato.base.bean;

public class MainPageCoinBean {
    private int index;
    private int coins;
    private String coinUniq;

    public String getCoinUniq() {
        return coinUniq;
    }

    public int getCoins() {
        return coins;
    }

    public int getIndex() {
        return index;
    }

    public void setCoinUniq(String coinUniq) {
        this.coinUniq = coinUniq;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
