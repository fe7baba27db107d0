/*
 * Read-only record of one recharge: the order id, the coin amount and the pay time, all strings,
 * exposed through getters only.
 */
package com.rentenex.zebra.account.bean;

/**
 * One paid recharge order.
 */
public class RechargeDetailBean {
    private String order_id;
    private String coin;
    private String pay_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getCoin() {
        return coin;
    }

    public String getPay_time() {
        return pay_time;
    }
}
