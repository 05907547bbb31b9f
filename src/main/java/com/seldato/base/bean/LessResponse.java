/*
 * Adds a LessCountBean payload to the msg and ret fields inherited from BaseResponse.
 */
package com.seldato.base.bean;

public class LessResponse extends BaseResponse {
    private LessCountBean data;

    public LessCountBean getData() {
        return data;
    }

    public void setData(LessCountBean data) {
        this.data = data;
    }
}
