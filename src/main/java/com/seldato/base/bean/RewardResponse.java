package com.seldato.base.bean;

/**
 * Reply of the video reward; data is the number of coins to credit.
 */
public class RewardResponse extends BaseResponse {
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
