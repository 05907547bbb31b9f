package com.seldato.base.bean;

/**
 * A newer version of the app: its number and name, what changed, where to get it, and whether the
 * update is required.
 */
public class UpdateInfo {
    private int versionCode;
    private String versionName;
    private String content;
    private String url;
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }
}
