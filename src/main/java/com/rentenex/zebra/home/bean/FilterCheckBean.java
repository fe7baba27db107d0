/*
 * Pairs a league name with a checked flag that starts false, as one selectable entry in a league
 * filter.
 */
package com.rentenex.zebra.home.bean;

public class FilterCheckBean {
    private String league;

    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
