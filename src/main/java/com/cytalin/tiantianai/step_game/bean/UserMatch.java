/*
 * Holds one match record as plain mutable fields, each with one getter and one setter, and no
 * validation, logic or derived values. Every field starts at its Java default (0, false or null)
 * until its setter runs, so an unset value cannot be told apart from a real zero or false. The
 * match time is stored as a String and is never parsed or checked here.
 */
package com.cytalin.tiantianai.step_game.bean;

public class UserMatch {
    private int id;
    private int userGolds;
    private int users;
    private int matchId;
    private int matchType;
    private int state;
    private int golds;
    private boolean stepSuccess;
    private int userSteps;
    private int uid;
    private String matchTime;

    public int getId() {
        return id;
    }

    public int getUserGolds() {
        return userGolds;
    }

    public int getUsers() {
        return users;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getState() {
        return state;
    }

    public int getGolds() {
        return golds;
    }

    /**
     * The boolean uses the is-prefix getter form, so bean-style property access sees it as
     * stepSuccess rather than isStepSuccess.
     */
    public boolean isStepSuccess() {
        return stepSuccess;
    }

    public int getUserSteps() {
        return userSteps;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Returns null until setMatchTime is called, so callers must check for null before formatting
     * or parsing it.
     */
    public String getMatchTime() {
        return matchTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserGolds(int userGolds) {
        this.userGolds = userGolds;
    }

    public void setUsers(int users) {
        this.users = users;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setGolds(int golds) {
        this.golds = golds;
    }

    public void setStepSuccess(boolean stepSuccess) {
        this.stepSuccess = stepSuccess;
    }

    public void setUserSteps(int userSteps) {
        this.userSteps = userSteps;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }
}
