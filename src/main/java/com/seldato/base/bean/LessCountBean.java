/*
 * Holds four int counters in two pairs, one for video and one for wheel, each with a less value
 * and a max value. Nothing ties a less value to its max, so a less value above its max is not
 * rejected.
 */
package com.seldato.base.bean;

public class LessCountBean {

    private int videoLess;
    private int videoMax;
    private int wheelLess;
    private int wheelMax;

    public int getVideoLess() {
        return videoLess;
    }

    public int getVideoMax() {
        return videoMax;
    }

    public int getWheelLess() {
        return wheelLess;
    }

    public int getWheelMax() {
        return wheelMax;
    }

    public void setVideoLess(int videoLess) {
        this.videoLess = videoLess;
    }

    public void setVideoMax(int videoMax) {
        this.videoMax = videoMax;
    }

    public void setWheelLess(int wheelLess) {
        this.wheelLess = wheelLess;
    }

    public void setWheelMax(int wheelMax) {
        this.wheelMax = wheelMax;
    }
}
