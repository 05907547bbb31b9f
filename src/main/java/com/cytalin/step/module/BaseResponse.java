package com.cytalin.step.module;

/**
 * The ret/msg reply with its data as it came (any JSON value).
 */
public class BaseResponse extends com.seldato.base.bean.BaseResponse {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
