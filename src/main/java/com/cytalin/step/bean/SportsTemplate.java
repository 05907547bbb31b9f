/*
 * Describes one sport template with an id, group id, name, type, time, calories and coin reward,
 * all stored as given by plain setters.
 */
package com.cytalin.step.bean;

/**
 * 运动模板
 */

public class SportsTemplate {
    /**
     * Fields are boxed, so unset ones read as null, not 0; UserSportsResponse holds the same name,
     * type, time, calorie, coin and group fields plus a sportsTemplateId.
     */
    private Integer id;

    private Integer cal;

    private Integer golds;

    private Integer groupid;

    private String sportName;

    private Integer sportType;

    /**
     * Stored with no unit conversion or range check.
     */
    private Integer time;

    public Integer getCal() {
        return cal;
    }

    public Integer getGolds() {
        return golds;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public Integer getId() {
        return id;
    }

    public String getSportName() {
        return sportName;
    }

    public Integer getSportType() {
        return sportType;
    }

    public Integer getTime() {
        return time;
    }

    public void setCal(Integer cal) {
        this.cal = cal;
    }

    public void setGolds(Integer golds) {
        this.golds = golds;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setSportType(Integer sportType) {
        this.sportType = sportType;
    }

    public void setTime(Integer time) {
        this.time = time;
    }
}
