/*
 * Groups a list of MainPageCoinBean entries with a TimeAwardConfig; both read null until set.
 */
package com.seldato.base.bean;

import java.util.List;

public class IndexResponse {

    private List<MainPageCoinBean> mainLuckCoins;
    private TimeAwardConfig timeAward;

    public List<MainPageCoinBean> getMainLuckCoins() {
        return mainLuckCoins;
    }

    public TimeAwardConfig getTimeAward() {
        return timeAward;
    }

    /**
     * Keeps the caller's list object, so adding to it afterwards changes what getMainLuckCoins
     * returns. Null is accepted.
     */
    public void setMainLuckCoins(List<MainPageCoinBean> mainLuckCoins) {
        this.mainLuckCoins = mainLuckCoins;
    }

    public void setTimeAward(TimeAwardConfig timeAward) {
        this.timeAward = timeAward;
    }
}
