package com.rentenex.zebra.home.bean;

/**
 * Date header of the information feed, taken from a "datas" group.
 */
public class InformationHeaderBean {
    private String date;

    public String getDate() {
        return date;
    }
}
