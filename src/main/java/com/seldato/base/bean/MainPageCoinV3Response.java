/*
 * Extends BaseResponse with a StepRandomGold payload in data, which stays null until setData is
 * called.
 */
package com.seldato.base.bean;

public class MainPageCoinV3Response extends BaseResponse {
    private StepRandomGold data;

    public StepRandomGold getData() {
        return data;
    }

    public void setData(StepRandomGold data) {
        this.data = data;
    }
}
