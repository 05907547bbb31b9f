/*
 * Pairs a boolean ret flag with a UserInfo payload; ret starts false and data starts null.
 */
package com.seldato.base.bean;

public class PhoneLoginResponse {
    private boolean ret;
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    /**
     * Prints both fields, using UserInfo.toString for data, or the text null when data is unset.
     */
    @Override
    public String toString() {
        return "PhoneLoginResponse{" +
                "ret=" + ret +
                ", data=" + data +
                '}';
    }
}
