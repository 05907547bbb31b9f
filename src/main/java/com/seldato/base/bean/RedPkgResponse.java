package com.seldato.base.bean;

/**
 * Reply of a red-packet click: the coins it gave and the click time in milliseconds.
 */
public class RedPkgResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int coinNum;
        private long lastClickTime;

        public int getCoinNum() {
            return coinNum;
        }

        public long getLastClickTime() {
            return lastClickTime;
        }
    }
}
