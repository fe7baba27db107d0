package com.rentenex.zebra.account.bean;

/**
 * One coupon of the user, with its validity: a number of days, or a start and an end date.
 */
public class CouponsBean {
    private String name;
    private TypeBean type;
    private String c_time_valid_day;
    private String start_at;
    private String end_at;

    public String getName() {
        return name;
    }

    public TypeBean getType() {
        return type;
    }

    public String getC_time_valid_day() {
        return c_time_valid_day;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public static class TypeBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
