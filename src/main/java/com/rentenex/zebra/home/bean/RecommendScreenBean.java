package com.rentenex.zebra.home.bean;

/**
 * One league cell of the scheme filter panel, copied from a SchemeFilterBean.DataBean. It starts
 * unchecked.
 */
public class RecommendScreenBean {
    private int key;
    private int position_id;
    private String title;
    private boolean check;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }
}
