/*
 * Carries ret, msg and a UserInstalledReport payload. It has the same shape as BaseResponse but is
 * declared separately, so it cannot be passed where a BaseResponse is expected.
 */
package com.seldato.base.bean;

public class InstalledRewardResponse {

    private boolean ret;
    private String msg;
    private UserInstalledReport data;

    public UserInstalledReport getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(UserInstalledReport data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

}
