/*
 * Holds sport data: the list of today's UserSportsResponse entries as returned, plus single-sport
 * values for type, remaining time, coins, user sport id and name.
 */
package com.cytalin.step.bean;

import java.util.List;

/**
 * 服务端返回数据模型 运动实体类
 */

public class SportsResponse {

    /**
     * 以下几项是通过服务端返回后构造出来的
     */
    private int sportType;//运动类型
    /**
     * No code here derives these fields from todaySports; they stay 0 or null until their setters
     * are called.
     */
    private int lessTime;//剩余时间
    private int golds;//捕获金币数
    private int userSportId;
    private String sportName;


    /**
     * 以下几项为服务端返回数据结构
     */
    private List<UserSportsResponse> todaySports;


    public int getGolds() {
        return golds;
    }

    public int getLessTime() {
        return lessTime;
    }

    public String getSportName() {
        return sportName;
    }

    public int getSportType() {
        return sportType;
    }

    /**
     * Returns the stored list itself, so changes made through it show up here too; it is null
     * until setTodaySports runs.
     */
    public List<UserSportsResponse> getTodaySports() {
        return todaySports;
    }

    public int getUserSportId() {
        return userSportId;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setLessTime(int lessTime) {
        this.lessTime = lessTime;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTodaySports(List<UserSportsResponse> todaySports) {
        this.todaySports = todaySports;
    }

    public void setUserSportId(int userSportId) {
        this.userSportId = userSportId;
    }
}
