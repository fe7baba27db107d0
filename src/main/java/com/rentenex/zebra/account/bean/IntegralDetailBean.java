/*
 * A read-only holder for a points row: a title, the change in points and its time, all kept as
 * strings.
 */
package com.rentenex.zebra.account.bean;

/**
 * One row of the points ledger.
 */
public class IntegralDetailBean {
    private String title;
    private String change;
    private String addtime;

    public String getTitle() {
        return title;
    }

    public String getChange() {
        return change;
    }

    public String getAddtime() {
        return addtime;
    }
}
