/*
 * Holds one entry of two integers, two short strings, an answer, a confuse string and two column
 * strings, plus an id. Every String setter trims its input and passes null through as null, while
 * the Integer setters store values unchanged.
 */
package com.seldato.base.bean;

public class WordsList {
    private Integer id;

    private Integer v1;

    private Integer v2;

    private String s1;

    private String s2;

    private String answer;

    private String confuse;

    private String firstColume;

    private String secondColume;

    public String getAnswer() {
        return answer;
    }

    public String getConfuse() {
        return confuse;
    }

    public String getFirstColume() {
        return firstColume;
    }

    public Integer getId() {
        return id;
    }

    public String getS1() {
        return s1;
    }

    public String getS2() {
        return s2;
    }

    public String getSecondColume() {
        return secondColume;
    }

    public Integer getV1() {
        return v1;
    }

    public Integer getV2() {
        return v2;
    }

    public void setAnswer(String answer) {
        // String.trim strips leading and trailing characters up to U+0020, so "  ab " is stored as
        // "ab"; the other String setters behave the same way.
        this.answer = answer == null ? null : answer.trim();
    }

    public void setConfuse(String confuse) {
        this.confuse = confuse == null ? null : confuse.trim();
    }

    public void setFirstColume(String firstColume) {
        this.firstColume = firstColume == null ? null : firstColume.trim();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setS1(String s1) {
        this.s1 = s1 == null ? null : s1.trim();
    }

    public void setS2(String s2) {
        this.s2 = s2 == null ? null : s2.trim();
    }

    public void setSecondColume(String secondColume) {
        this.secondColume = secondColume == null ? null : secondColume.trim();
    }

    /**
     * The v1 and v2 setters do no trimming or checks, and null passes through.
     */
    public void setV1(Integer v1) {
        this.v1 = v1;
    }

    public void setV2(Integer v2) {
        this.v2 = v2;
    }
}
