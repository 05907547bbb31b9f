/*
 * Holds one question record: an id, subject and question text, two errorAnswer strings, an index_,
 * a state, a playUrl, a reward and a content type. Every field is a reference type, so each getter
 * returns null until its setter runs.
 */
package com.seldato.base.bean;

public class AnswerQuestion {
    private Integer id;
    private String subjectName;
    private String question;
    private String errorAnswer;
    private String errorAnswer2;
    private Integer index_;
    private Integer state;
    private String playUrl;
    private Double reward;
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public String getErrorAnswer() {
        return errorAnswer;
    }

    public String getErrorAnswer2() {
        return errorAnswer2;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Compare index_ values with equals, not ==, because Integer caching only covers -128 to 127.
     * Two Integer objects holding 200 can compare unequal with ==.
     */
    public Integer getIndex_() {
        return index_;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * May be null. Unboxing it, as in double r = getReward(), then throws NullPointerException.
     */
    public Double getReward() {
        return reward;
    }

    /**
     * Boxed and nullable like id and index_, so guard before unboxing it in a comparison such as
     * getState() == 1.
     */
    public Integer getState() {
        return state;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setErrorAnswer(String errorAnswer) {
        this.errorAnswer = errorAnswer;
    }

    public void setErrorAnswer2(String errorAnswer2) {
        this.errorAnswer2 = errorAnswer2;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIndex_(Integer index_) {
        this.index_ = index_;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setReward(Double reward) {
        this.reward = reward;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
