/*
 * Holds an id, a user id, a goolds count, a type, two other integers, a money string, a wdid and a
 * state, all starting null. Setters store values unchanged.
 */
package com.seldato.base.bean;

public class Wd {
    private Integer id;

    private Integer userid;

    private Integer goolds;
    /**
     * 提现类型
     */
    private Integer type;

    private Integer other;

    private Integer other2;

    /**
     * Kept as a String, so this class does no arithmetic or format check on the amount.
     */
    private String money;

    /**
     * 提现的id
     */
    private Integer wdid;

    public Integer getGoolds() {
        return goolds;
    }

    public Integer getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public Integer getOther() {
        return other;
    }

    public Integer getOther2() {
        return other2;
    }

    /**
     * Reads the state field declared at the end of the class; field order does not affect access
     * in Java.
     */
    public Integer getState() {
        return state;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUserid() {
        return userid;
    }

    public Integer getWdid() {
        return wdid;
    }

    public void setGoolds(Integer goolds) {
        this.goolds = goolds;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOther(Integer other) {
        this.other = other;
    }

    public void setOther2(Integer other2) {
        this.other2 = other2;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setWdid(Integer wdid) {
        this.wdid = wdid;
    }

    private Integer state;
}
