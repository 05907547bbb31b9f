/*
 * Holds one entry for the history animation: a start and end as longs, an int state, display text,
 * a time string and a flag marking the current entry.
 */
package com.cytalin.step.bean;

/**
 * 历史记录水平动画
 */

public class WaterInfo {

    private long start;
    /**
     * Nothing checks that end is at or after start.
     */
    private long end;
    private int state;
    private String text;
    private String timeStr;
    /**
     * Its accessors are isNow and setNow, following bean naming for a boolean named isNow.
     */
    private boolean isNow;

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public boolean isNow() {
        return isNow;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setNow(boolean now) {
        isNow = now;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
