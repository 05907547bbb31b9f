package com.seldato.base.bean;

/**
 * A newer version of the app: its name, what changed, and where to get it.
 */
public class UpdateInfo {
    private String versionName;
    private String content;
    private String url;

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
