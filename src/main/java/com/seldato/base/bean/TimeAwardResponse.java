package com.seldato.base.bean;

/**
 * Carries one TimeAwardConfig as data. The data field is null until it is set.
 */
public class TimeAwardResponse extends BaseResponse {
    private TimeAwardConfig data;

    public TimeAwardConfig getData() {
        return data;
    }

    public void setData(TimeAwardConfig data) {
        this.data = data;
    }
}
