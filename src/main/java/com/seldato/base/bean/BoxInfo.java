/*
 * Holds a voucher string and an int awardId.
 */
package com.seldato.base.bean;

public class BoxInfo {
    private String voucher;
    private int awardId;

    public int getAwardId() {
        return awardId;
    }

    public String getVoucher() {
        return voucher;
    }

    /**
     * Returns this so calls chain, as in new BoxInfo().setAwardId(3).setVoucher(v).
     */
    public BoxInfo setAwardId(int awardId) {
        this.awardId = awardId;
        return this;
    }

    public BoxInfo setVoucher(String voucher) {
        this.voucher = voucher;
        return this;
    }
}
