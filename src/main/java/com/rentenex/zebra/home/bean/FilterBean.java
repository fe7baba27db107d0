package com.rentenex.zebra.home.bean;

/**
 * One league of the league filter. Its name is what the match list filters by.
 */
public class FilterBean {
    private String league;

    public String getLeague() {
        return league;
    }
}
