/*
 * Wraps one server reply as a message string, a boolean result flag and a Data payload. The
 * payload splits UserMatch records into three separate lists by day, and each list stays null
 * until its setter runs.
 */
package com.cytalin.tiantianai.step_game.bean;

import java.util.List;

public class UserMatchResponse {

    private Data data;
    private String msg;
    private boolean ret;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    /**
     * Data is a non-static inner class, so each instance is tied to an enclosing
     * UserMatchResponse, and code outside must create it as outer.new Data(). Its list fields are
     * public and also have accessors, so they can be changed either way.
     */
    public class Data {
        public List<UserMatch> beforeYesterdayMatchs;
        public List<UserMatch> todayMatchs;
        public List<UserMatch> yesterdayMatchs;

        public List<UserMatch> getBeforeYesterdayMatchs() {
            return beforeYesterdayMatchs;
        }

        public List<UserMatch> getTodayMatchs() {
            return todayMatchs;
        }

        public List<UserMatch> getYesterdayMatchs() {
            return yesterdayMatchs;
        }

        public void setBeforeYesterdayMatchs(List<UserMatch> beforeYesterdayMatchs) {
            this.beforeYesterdayMatchs = beforeYesterdayMatchs;
        }

        public void setTodayMatchs(List<UserMatch> todayMatchs) {
            this.todayMatchs = todayMatchs;
        }

        public void setYesterdayMatchs(List<UserMatch> yesterdayMatchs) {
            this.yesterdayMatchs = yesterdayMatchs;
        }
    }
}
