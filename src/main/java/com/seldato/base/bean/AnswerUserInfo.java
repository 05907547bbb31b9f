/*
 * Holds one user's record: identifiers, four balances, status and level, channel and version
 * strings, three Date timestamps, answer counters, a video count and a group of wechat profile
 * strings. Every field is a reference type, so any getter may return null. Every setter stores its
 * argument as given, without trimming or copying.
 */
package com.seldato.base.bean;

import java.util.Date;

public class AnswerUserInfo {

    /** 主键 */
    private Integer id;

    /** 用户UUID */
    private String uuid;

    /** 畅游贝 */
    private Double cashBalance;

    /** 余额 */
    private Double normalBalance;

    /** 优惠券 */
    private Double cashCouponBalance;

    /** 金币 */
    private Double goldCoinBalance;

    /** 状态 */
    private String status;

    /** 用户等级 */
    private Integer level;

    /** 注册渠道 */
    private String channel;

    /** 渠道 */
    private String boxPkgName;

    /** 用户code */
    private String userCode;

    /** 用户名 */
    private String userName;


    /** 创建时间 */
    private Date createTime;

    /** 最后登录时间 */
    private Date lastLoginTime;

    /** 最后更新时间 */
    private Date lastUpdateTime;

    /** 已答题目 */
    private Integer nowCount;

    /** 正确题目 */
    private Integer rightCount;

    /** 未答题目 */
    private Integer otherCount;

    /** 可观看视频次数 */
    private Integer totalVideoCount;

    /** 上一个版本号 */
    private String currentVersionName;

    /** 对接生成的ID */
    private String yid;

    /** 当前版本号 */
    private String versionName;

    /** 注册方式*/
    private String registeerMethod;

    /** 微信OpenId*/
    private String wechatOpenId;

    /** 微信UnionId*/
    private String wechatUnionid;

    /** 微信国家*/
    private String wechatCountry;

    /** 微信头像地址*/
    private String wechatHeadimgurl;

    /** 微信昵称*/
    private String wechatNickname;

    /** 微信性别*/
    private String wechatSex;

    /** 微信语言*/
    private String wechatLanguage;

    /** 用户注册天数 */
    private Integer dayAge;

    /**
     * 主键
     * @return ID 主键
     */
    public Integer getId() {
        // Compare ids with equals. Using == on two Integer objects holding 1000 can be false,
        // since only -128 to 127 are cached.
        return id;
    }

    public String getBoxPkgName() {
        return boxPkgName;
    }

    /**
     * May be null. An unboxing read, as in double c = getCashBalance(), then throws
     * NullPointerException.
     */
    public Double getCashBalance() {
        return cashBalance;
    }

    public Double getCashCouponBalance() {
        return cashCouponBalance;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the same Date object held in the field, so calling setTime on the result changes
     * this record too.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getCurrentVersionName() {
        return currentVersionName;
    }

    /**
     * Boxed and possibly null, so guard before arithmetic such as getDayAge() + 1.
     */
    public Integer getDayAge() {
        return dayAge;
    }

    public Double getGoldCoinBalance() {
        return goldCoinBalance;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Integer getLevel() {
        return level;
    }

    public Double getNormalBalance() {
        return normalBalance;
    }

    /**
     * nowCount, rightCount and otherCount are independent fields. Nothing here keeps them
     * consistent, such as rightCount not exceeding nowCount.
     */
    public Integer getNowCount() {
        return nowCount;
    }

    public Integer getOtherCount() {
        return otherCount;
    }

    public String getRegisteerMethod() {
        return registeerMethod;
    }

    public Integer getRightCount() {
        return rightCount;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Null when unset, which callers must treat separately from a count of 0.
     */
    public Integer getTotalVideoCount() {
        return totalVideoCount;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWechatCountry() {
        return wechatCountry;
    }

    public String getWechatHeadimgurl() {
        return wechatHeadimgurl;
    }

    public String getWechatLanguage() {
        return wechatLanguage;
    }

    public String getWechatNickname() {
        return wechatNickname;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getWechatSex() {
        return wechatSex;
    }

    public String getWechatUnionid() {
        return wechatUnionid;
    }

    public String getYid() {
        return yid;
    }

    /**
     * Stored untrimmed, unlike the string setters in AdConfig and AppConfig. A value with
     * surrounding spaces keeps them.
     */
    public void setBoxPkgName(String boxPkgName) {
        this.boxPkgName = boxPkgName;
    }

    /**
     * Accepts null, which returns the balance to its unset state. No sign or range check is
     * applied.
     */
    public void setCashBalance(Double cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void setCashCouponBalance(Double cashCouponBalance) {
        this.cashCouponBalance = cashCouponBalance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Keeps the caller's Date reference, so later changes the caller makes to that Date show up in
     * this record.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCurrentVersionName(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }

    public void setDayAge(Integer dayAge) {
        this.dayAge = dayAge;
    }

    public void setGoldCoinBalance(Double goldCoinBalance) {
        this.goldCoinBalance = goldCoinBalance;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Takes any Integer, including null or negative values; no range is enforced.
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setNormalBalance(Double normalBalance) {
        this.normalBalance = normalBalance;
    }

    public void setNowCount(Integer nowCount) {
        this.nowCount = nowCount;
    }

    public void setOtherCount(Integer otherCount) {
        this.otherCount = otherCount;
    }

    public void setRegisteerMethod(String registeerMethod) {
        this.registeerMethod = registeerMethod;
    }

    public void setRightCount(Integer rightCount) {
        this.rightCount = rightCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Like the other counter setters, this stores the value as given, so a negative or null count
     * is accepted.
     */
    public void setTotalVideoCount(Integer totalVideoCount) {
        this.totalVideoCount = totalVideoCount;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWechatCountry(String wechatCountry) {
        this.wechatCountry = wechatCountry;
    }

    public void setWechatHeadimgurl(String wechatHeadimgurl) {
        this.wechatHeadimgurl = wechatHeadimgurl;
    }

    public void setWechatLanguage(String wechatLanguage) {
        this.wechatLanguage = wechatLanguage;
    }

    public void setWechatNickname(String wechatNickname) {
        this.wechatNickname = wechatNickname;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public void setWechatSex(String wechatSex) {
        this.wechatSex = wechatSex;
    }

    public void setWechatUnionid(String wechatUnionid) {
        this.wechatUnionid = wechatUnionid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

}
