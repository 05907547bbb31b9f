/*
 * Carries one row of counters for a user: show and click counts for feed, insert, splash and
 * video, six more integers a1 to a6, an id, a uid and a creation time. Every getter returns its
 * field and every setter stores its argument unchanged, and LogResult exposes an instance as its
 * data.
 */
package com.cytalin.step.bean;

import java.util.Date;

public class LogResponse {
    /**
     * All numeric fields are boxed Integer, so a value that was never set reads as null rather
     * than 0; unboxing one into an int, for example int n = getFeedshow(), throws
     * NullPointerException when it is null.
     */
    private Integer a1;

    private Integer a2;

    private Integer a3;

    private Integer a4;

    private Integer a5;

    private Integer a6;

    /**
     * The getter hands back this same Date object, so changing it through the returned reference
     * also changes the value held here.
     */
    private Date createTime;

    /**
     * Counters come in show and click pairs; nothing here checks that a click count stays at or
     * below its show count, or that any count is non-negative.
     */
    private Integer feedclick;

    private Integer feedshow;

    private Integer id;

    private Integer insertclick;

    private Integer insertshow;

    private Integer splashclick;

    private Integer splashshow;

    private Integer uid;

    private Integer videoclick;

    private Integer videoshow;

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

    public Integer getA5() {
        return a5;
    }

    public Integer getA6() {
        return a6;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getFeedclick() {
        return feedclick;
    }

    public Integer getFeedshow() {
        return feedshow;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInsertclick() {
        return insertclick;
    }

    public Integer getInsertshow() {
        return insertshow;
    }

    public Integer getSplashclick() {
        return splashclick;
    }

    public Integer getSplashshow() {
        return splashshow;
    }

    public Integer getUid() {
        return uid;
    }

    public Integer getVideoclick() {
        return videoclick;
    }

    public Integer getVideoshow() {
        return videoshow;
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

    public void setA5(Integer a5) {
        this.a5 = a5;
    }

    public void setA6(Integer a6) {
        this.a6 = a6;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setFeedclick(Integer feedclick) {
        this.feedclick = feedclick;
    }

    public void setFeedshow(Integer feedshow) {
        this.feedshow = feedshow;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInsertclick(Integer insertclick) {
        this.insertclick = insertclick;
    }

    public void setInsertshow(Integer insertshow) {
        this.insertshow = insertshow;
    }

    public void setSplashclick(Integer splashclick) {
        this.splashclick = splashclick;
    }

    public void setSplashshow(Integer splashshow) {
        this.splashshow = splashshow;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setVideoclick(Integer videoclick) {
        this.videoclick = videoclick;
    }

    public void setVideoshow(Integer videoshow) {
        this.videoshow = videoshow;
    }
}
