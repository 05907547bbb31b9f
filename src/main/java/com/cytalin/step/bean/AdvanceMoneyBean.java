/*
 * Holds one withdrawal option: a cash amount, the coin cost to exchange for it, and a changeable
 * selected flag, with toString printing all three for logging.
 */
package com.cytalin.step.bean;

public class AdvanceMoneyBean {

    private int money;//提现钱数

    private int needCoins;//兑换所需金币数

    /**
     * Only the three-argument constructor or setCheck sets this flag, so the two-argument
     * constructor leaves it at false.
     */
    private boolean isCheck;

    public AdvanceMoneyBean(int money, int needCoins, boolean isCheck) {
        this.money = money;
        this.needCoins = needCoins;
        this.isCheck = isCheck;
    }

    public AdvanceMoneyBean(int money, int needCoins) {
        this.money = money;
        this.needCoins = needCoins;
    }

    public int getMoney() {
        return money;
    }

    public int getNeedCoins() {
        return needCoins;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setNeedCoins(int needCoins) {
        this.needCoins = needCoins;
    }

    @Override
    public String toString() {
        return "AdvanceMoneyBean{" +
                "money=" + money +
                ", needCoins=" + needCoins +
                ", isCheck=" + isCheck +
                '}';
    }
}
