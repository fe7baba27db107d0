/*
 * A read-only holder for one gift coupon: its name, description, amount and unit, all kept as
 * strings, so the amount is text, not a number.
 */
package com.rentenex.zebra.account.bean;

/**
 * One coupon of the new-user gift.
 */
public class NewCommerCouponBean {
    private String name;
    private String desc;
    private String amount;
    private String unit;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }
}
