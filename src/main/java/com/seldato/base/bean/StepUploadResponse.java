/*
 * Holds an enable flag and an int array of coins; the array is stored and returned without
 * copying, so callers share it.
 */
package com.seldato.base.bean;

public class StepUploadResponse {
    private boolean enable;
    private int[] coins;

    public int[] getCoins() {
        return coins;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCoins(int[] coins) {
        this.coins = coins;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
