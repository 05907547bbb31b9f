/*
 * Carries one user's tag record: integers a1 to a4 and b1 to b4, a channel string, feed and video
 * show and click counts, getNewUser, randomWd, wdMoneySum, an id and a uid. Setters store their
 * argument unchanged except setChannel, and TagResult exposes an instance as its data.
 */
package com.cytalin.step.bean;

/**
 * 用户标签
 */

public class TagResponse {
    /**
     * Every numeric field is boxed, so one that was never set is null; unboxing it into an int or
     * double throws NullPointerException.
     */
    private Integer a1;

    private Integer a2;

    private Integer a3;

    private Integer a4;

    private Integer b1;

    private Integer b2;

    private Integer b3;

    private Integer b4;

    private String channel;

    private Integer feedClick;

    private Integer feedShow;

    /**
     * The field name starts with get, so bean naming yields the doubled accessor names
     * getGetNewUser and setGetNewUser.
     */
    private Integer getNewUser;

    private Integer id;

    private Integer randomWd;

    private Integer uid;

    private Integer videoClick;

    private Integer videoShow;

    /**
     * The only Double field; it may hold a fractional value and is stored unchanged.
     */
    private Double wdMoneySum;

    public Integer getA1() {
        return a1;
    }

    public Integer getA2() {
        return a2;
    }

    public Integer getA3() {
        return a3;
    }

    public Integer getA4() {
        return a4;
    }

    public Integer getB1() {
        return b1;
    }

    public Integer getB2() {
        return b2;
    }

    public Integer getB3() {
        return b3;
    }

    public Integer getB4() {
        return b4;
    }

    public String getChannel() {
        return channel;
    }

    public Integer getFeedClick() {
        return feedClick;
    }

    public Integer getFeedShow() {
        return feedShow;
    }

    public Integer getGetNewUser() {
        return getNewUser;
    }

    public Integer getId() {
        return id;
    }

    public Integer getRandomWd() {
        return randomWd;
    }

    public Integer getUid() {
        return uid;
    }

    public Integer getVideoClick() {
        return videoClick;
    }

    public Integer getVideoShow() {
        return videoShow;
    }

    public Double getWdMoneySum() {
        return wdMoneySum;
    }

    public void setA1(Integer a1) {
        this.a1 = a1;
    }

    public void setA2(Integer a2) {
        this.a2 = a2;
    }

    public void setA3(Integer a3) {
        this.a3 = a3;
    }

    public void setA4(Integer a4) {
        this.a4 = a4;
    }

    public void setB1(Integer b1) {
        this.b1 = b1;
    }

    public void setB2(Integer b2) {
        this.b2 = b2;
    }

    public void setB3(Integer b3) {
        this.b3 = b3;
    }

    public void setB4(Integer b4) {
        this.b4 = b4;
    }

    public void setChannel(String channel) {
        // Trims leading and trailing whitespace before storing and passes null through, so
        // setChannel("  abc ") stores "abc" and setChannel(null) stores null; a string of only
        // spaces becomes empty.
        this.channel = channel == null ? null : channel.trim();
    }

    public void setFeedClick(Integer feedClick) {
        this.feedClick = feedClick;
    }

    public void setFeedShow(Integer feedShow) {
        this.feedShow = feedShow;
    }

    public void setGetNewUser(Integer getNewUser) {
        this.getNewUser = getNewUser;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRandomWd(Integer randomWd) {
        this.randomWd = randomWd;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setVideoClick(Integer videoClick) {
        this.videoClick = videoClick;
    }

    public void setVideoShow(Integer videoShow) {
        this.videoShow = videoShow;
    }

    public void setWdMoneySum(Double wdMoneySum) {
        this.wdMoneySum = wdMoneySum;
    }
}
