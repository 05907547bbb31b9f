package com.cytalin.step.bean;

/**
 * One card of a scratch result: its prize type and whether it won (state 1).
 */
public class GuaGuaItem {
    private int type;
    private int state;

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
