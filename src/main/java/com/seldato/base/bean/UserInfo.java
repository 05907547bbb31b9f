/*
 * Profile of one user: numeric id, phone number, open id, avatar URL, names, birthday, two invite
 * codes and a state. Every field is an object reference, so each is null until its setter runs.
 * Setters store values unchanged, with no trimming or validation.
 */
package com.seldato.base.bean;

public class UserInfo {
    private Integer id;
    /**
     * Plain Strings here and for birthday, so no format is enforced by this class.
     */
    private String phoneNumber;
    private String openId;

    /**
     * 用户头像
     */
    private String headUrl;

    /**
     * 用户名
     */
    private String name;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 生日
     */
    private String birthday;
    /**
     * 我的邀请码
     */
    private String inviteCode;
    /**
     * 我填写的奖励码
     */
    private String fromInviteCode;
    /**
     * Left out of toString, so printed forms of this object never show state.
     */
    private Integer state;

    public String getBirthday() {
        return birthday;
    }

    public String getFromInviteCode() {
        return fromInviteCode;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getState() {
        return state;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFromInviteCode(String fromInviteCode) {
        this.fromInviteCode = fromInviteCode;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Lists every field except state and quotes string fields in single quotes, so a null string
     * prints as 'null', indistinguishable from the text null.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "id=" + id +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", openId='" + openId + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", fromInviteCode='" + fromInviteCode + '\'' +
                '}';
    }
}
