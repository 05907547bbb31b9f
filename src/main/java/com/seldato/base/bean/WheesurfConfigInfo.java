/*
 * Holds a lessCount, a golds amount, a win flag and a maxCount, all primitives that read 0 or
 * false until set. Nothing here keeps lessCount within maxCount.
 */
package com.seldato.base.bean;

public class WheesurfConfigInfo {
    private int lessCount;
    private int golds;
    private boolean win;
    private int maxCount;

    public int getGolds() {
        return golds;
    }

    public int getLessCount() {
        return lessCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isWin() {
        return win;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setLessCount(int lessCount) {
        this.lessCount = lessCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setWin(boolean win) {
        this.win = win;
    }
}
