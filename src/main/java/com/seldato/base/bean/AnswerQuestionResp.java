/*
 * Combines two balances, three counters, a level and two AnswerQuestion records: the current
 * subject and the next one. The primitive fields read 0 or 0.0 when never set, while the two
 * question references read null.
 */
package com.seldato.base.bean;

public class AnswerQuestionResp {
    private double normalBalance;
    private double cashBalance;
    private int nowCount;
    private int rightCount;
    private int otherCount;
    private AnswerQuestion subjectInfo;
    private AnswerQuestion nextSubjectInfo;
    private int level;

    public double getCashBalance() {
        return cashBalance;
    }

    public int getLevel() {
        return level;
    }

    /**
     * May be null, for example when no next question was set, so check it before reading its
     * fields.
     */
    public AnswerQuestion getNextSubjectInfo() {
        return nextSubjectInfo;
    }

    public double getNormalBalance() {
        return normalBalance;
    }

    public int getNowCount() {
        return nowCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public AnswerQuestion getSubjectInfo() {
        return subjectInfo;
    }

    /**
     * Stored as a double, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004. Round amounts
     * before display or comparison.
     */
    public void setCashBalance(double cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNextSubjectInfo(AnswerQuestion nextSubjectInfo) {
        this.nextSubjectInfo = nextSubjectInfo;
    }

    public void setNormalBalance(double normalBalance) {
        this.normalBalance = normalBalance;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public void setSubjectInfo(AnswerQuestion subjectInfo) {
        this.subjectInfo = subjectInfo;
    }
}
