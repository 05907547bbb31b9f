/*
 * Records, for one user id, an app name with a coin identifier, a coin number and a state, plus
 * its own id. Every field is boxed or a String and starts null; setters store values as given, and
 * there is no toString.
 */
package com.seldato.base.bean;

public class UserInstalledReport {
    private Integer id;

    private Integer uid;

    /**
     * A plain string with no format check here.
     */
    private String coinuniq;

    private Integer coinnum;

    private String appname;

    private Integer state;

    public String getAppname() {
        return appname;
    }

    public Integer getCoinnum() {
        return coinnum;
    }

    public String getCoinuniq() {
        return coinuniq;
    }

    public Integer getId() {
        return id;
    }

    public Integer getState() {
        return state;
    }

    public Integer getUid() {
        return uid;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setCoinnum(Integer coinnum) {
        this.coinnum = coinnum;
    }

    public void setCoinuniq(String coinuniq) {
        this.coinuniq = coinuniq;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
