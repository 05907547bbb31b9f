/*
 * Four INDEX_ constants, 0 through 3, are declared beside an int state. A new object's state is 0,
 * equal to INDEX_NORMAL, and setState accepts any int.
 */
package com.seldato.base.bean;

public class WordsIndex {
    public static final int INDEX_NORMAL = 0;
    public static final int INDEX_NOT = 1;
    public static final int INDEX_RED = 2;
    public static final int INDEX_GET = 3;
    private int index;
    private int currentIndex;
    private int state;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setState(int state) {
        this.state = state;
    }
}
