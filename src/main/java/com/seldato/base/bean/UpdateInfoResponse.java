package com.seldato.base.bean;

/**
 * Reply of the update check: ret is true when a newer version is out, and data describes it.
 */
public class UpdateInfoResponse extends BaseResponse {
    private UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }

    public void setData(UpdateInfo data) {
        this.data = data;
    }
}
