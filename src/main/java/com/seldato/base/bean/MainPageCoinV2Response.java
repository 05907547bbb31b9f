/*
 * Extends BaseResponse with an IndexResponse payload in data, which stays null until setData is
 * called.
 */
package com.seldato.base.bean;

public class MainPageCoinV2Response extends BaseResponse {

    private IndexResponse data;

    public IndexResponse getData() {
        return data;
    }

    public void setData(IndexResponse data) {
        this.data = data;
    }
}
