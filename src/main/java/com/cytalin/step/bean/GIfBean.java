/*
 * Carries four display values, a title, a subtitle, a button label and an int resource, all set
 * together by the constructor and each replaceable through its own setter.
 */
package com.cytalin.step.bean;

public class GIfBean {

    private String title;
    private String subTitle;
    private String btnText;
    /**
     * Stored as given; nothing here checks it, so zero is kept like any other value.
     */
    private int resource;

    public GIfBean(String title, String subTitle, String btnText, int resource) {
        this.title = title;
        this.subTitle = subTitle;
        this.btnText = btnText;
        this.resource = resource;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getResource() {
        return resource;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
