package com.rentenex.zebra.home.bean;

/**
 * Group title of the league filter, e.g. "热门联赛".
 */
public class FilterTitleBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
