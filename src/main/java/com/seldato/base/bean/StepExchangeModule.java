package com.seldato.base.bean;

public class StepExchangeModule extends BaseResponse {
    private StepUploadResponse data;

    public StepUploadResponse getData() {
        return data;
    }

    public void setData(StepUploadResponse data) {
        this.data = data;
    }
}
