/*
 * Carries one configuration record with an id, a channel, a version code and a config string. The
 * string setters trim surrounding whitespace, while the Integer setters store values as given.
 */
package com.seldato.base.bean;

/**
 * 广告配置
 */
public class AdConfig {
    /**
     * 主键
     */
    private Integer id;

    /**
     * 渠道
     */
    private String channel;

    /**
     * 版本号
     */
    private Integer versionCode;

    /**
     * 配置
     */
    private String config;

    public String getChannel() {
        return channel;
    }

    public String getConfig() {
        return config;
    }

    public Integer getId() {
        return id;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    /**
     * Null stays null. Otherwise " abc " is stored as "abc", and an all-blank value becomes the
     * empty string rather than null.
     */
    public void setChannel(String channel) {
        this.channel = channel == null ? null : channel.trim();
    }

    public void setConfig(String config) {
        this.config = config == null ? null : config.trim();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }
}
