/*
 * A read-only holder with a getter for each field; the amount and the time are kept as strings, as
 * received, not as numbers.
 */
package com.rentenex.zebra.account.bean;

/**
 * One row of the coins ledger.
 */
public class CoinsDetailBean {
    private String explain;
    private String coin_log;
    private String addtime;

    public String getExplain() {
        return explain;
    }

    public String getCoin_log() {
        return coin_log;
    }

    public String getAddtime() {
        return addtime;
    }
}
