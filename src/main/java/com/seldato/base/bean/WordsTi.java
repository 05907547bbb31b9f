package com.seldato.base.bean;

/**
 * One tile of the idiom puzzle: its character, the puzzle's answer, and its type (0 = a shown
 * character, 1 = blank, 2 = the answer slot).
 */
public class WordsTi {
    private String word;
    private String answer;
    private int type;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
