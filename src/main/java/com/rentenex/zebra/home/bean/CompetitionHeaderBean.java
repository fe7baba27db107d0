package com.rentenex.zebra.home.bean;

/**
 * Header row of a grouped list: a match-day group of the competition list or a titled group of
 * the scheme lists. Gson fills it from the whole group object; the group's "data" array is left
 * out.
 */
public class CompetitionHeaderBean {
    private String title;
    private String date;
    private int data_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public int getData_type() {
        return data_type;
    }
}
