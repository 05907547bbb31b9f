/*
 * Groups a list of MainPageCoinBean entries with a long second value; the list is stored and
 * returned by reference, so edits through getGolds change this object.
 */
package com.seldato.base.bean;

import java.util.List;

public class StepRandomGold {
    private List<MainPageCoinBean> golds;

    private long second;

    public List<MainPageCoinBean> getGolds() {
        return golds;
    }

    public long getSecond() {
        return second;
    }

    public void setGolds(List<MainPageCoinBean> golds) {
        this.golds = golds;
    }

    public void setSecond(long second) {
        this.second = second;
    }
}
