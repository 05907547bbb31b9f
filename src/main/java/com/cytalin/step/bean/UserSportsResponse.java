/*
 * Describes one sport record for a user: its template id, group, name and type, time, calories and
 * coin amount, a state, a start time and creation and update times. Each getter returns its field
 * and each setter stores its argument, and SportsResponse keeps a list of these as todaySports.
 */
package com.cytalin.step.bean;

import java.util.Date;

/**
 * 用户运动模型
 */

public class UserSportsResponse {
    private Integer id;

    private Integer cal;

    private Integer golds;

    /**
     * Links the record to a sport template by id; nothing here loads or checks that template.
     */
    private Integer sportsTemplateId;

    /**
     * Primitive long unlike the boxed fields, so an unset start time reads as 0 rather than null
     * and can be used in arithmetic without unboxing.
     */
    private long startTime;

    /**
     * Any Integer is accepted; no state values are defined in this class.
     */
    private Integer state;

    private Integer time;

    private Integer uid;

    private Integer groupid;

    /**
     * Both Date getters return the stored objects themselves, so mutating a returned Date changes
     * this record.
     */
    private Date createTime;

    private Date updateTime;

    private String sportName;

    private Integer sportType;

    public Integer getCal() {
        return cal;
    }

    public Date getCreateTime() {
        return createTime;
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

    public Integer getSportsTemplateId() {
        return sportsTemplateId;
    }

    public long getStartTime() {
        return startTime;
    }

    public Integer getState() {
        return state;
    }

    public Integer getTime() {
        return time;
    }

    public Integer getUid() {
        return uid;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setCal(Integer cal) {
        this.cal = cal;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

    public void setSportsTemplateId(Integer sportsTemplateId) {
        this.sportsTemplateId = sportsTemplateId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
