package com.rentenex.zebra;

/**
 * Ids of the data-binding variables. The binding classes compare these numbers as literals, so
 * the values are fixed: _all (0) means every property of an observed object.
 */
public class BR {
    public static final int _all = 0;
    public static final int userInfo = 1;
    public static final int rechargeData = 2;
    public static final int vipinfo = 3;
    public static final int user = 4;
}
