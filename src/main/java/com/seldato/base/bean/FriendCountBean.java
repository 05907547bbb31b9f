/*
 * Holds two int totals, friendCount and inviteGoldsSum. Both read 0 until set, so an unset bean
 * cannot be told apart from real zeros.
 */
package com.seldato.base.bean;

public class FriendCountBean {

    private int friendCount;
    private int inviteGoldsSum;

    public int getFriendCount() {
        return friendCount;
    }

    public int getInviteGoldsSum() {
        return inviteGoldsSum;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    public void setInviteGoldsSum(int inviteGoldsSum) {
        this.inviteGoldsSum = inviteGoldsSum;
    }
}
