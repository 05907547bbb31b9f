/*
 * Holds an app configuration record keyed by id, with a channelId, a config string, varsionCode
 * and state. The two string setters trim whitespace and keep null as null, while the Integer
 * fields are stored as given and may be null.
 */
package com.seldato.base.bean;

/**
 * app配置
 */
public class AppConfig {

    /**
     * 主键
     */
    private Integer id;
    /**
     * 渠道号
     */
    private String channelId;
    /**
     * 配置
     */
    private String config;

    /**
     * 版本号
     */
    private Integer varsionCode;

    /**
     * 状态
     */
    private Integer state;

    public String getChannelId() {
        return channelId;
    }

    public String getConfig() {
        return config;
    }

    public Integer getId() {
        return id;
    }

    public Integer getState() {
        return state;
    }

    public Integer getVarsionCode() {
        return varsionCode;
    }

    public void setChannelId(String channelId) {
        // For example, " 7 " becomes "7", and an all-blank string becomes empty, not null.
        this.channelId = channelId == null ? null : channelId.trim();
    }

    public void setConfig(String config) {
        this.config = config == null ? null : config.trim();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setVarsionCode(Integer varsionCode) {
        this.varsionCode = varsionCode;
    }
}
