package com.seldato.base.bean;

public class WheelsurfResp extends BaseResponse {
    private WheesurfConfigInfo data;

    public WheesurfConfigInfo getData() {
        return data;
    }

    public void setData(WheesurfConfigInfo data) {
        this.data = data;
    }
}
