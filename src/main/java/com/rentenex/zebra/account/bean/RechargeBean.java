package com.rentenex.zebra.account.bean;

import java.util.List;

/**
 * Reply of the recharge screen: the coin amounts on sale, the packages, the balance, and whether
 * the user may enter a custom amount and recharge for someone else (is_white 1), and whether the
 * user has recharged before (is_charged 1).
 */
public class RechargeBean {
    private List<DataBean> data;
    private BalanceBean balance;
    private int is_white;
    private int is_charged;
    private List<ViplevelBean> viplevel;

    public List<DataBean> getData() {
        return data;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public int getIs_white() {
        return is_white;
    }

    public int getIs_charged() {
        return is_charged;
    }

    public List<ViplevelBean> getViplevel() {
        return viplevel;
    }

    public static class BalanceBean {
        private String coin;

        public String getCoin() {
            return coin;
        }
    }

    /**
     * A coin amount: pay amount yuan, get coin coins. A first recharge of it also gives
     * frechange_num of frechange_type ("coin" or "points").
     */
    public static class DataBean {
        private String id;
        private int amount;
        private int coin;
        private String frechange_num;
        private String frechange_type;
        private String is_recommend;
        private String show_label;

        public String getId() {
            return id;
        }

        public int getAmount() {
            return amount;
        }

        public int getCoin() {
            return coin;
        }

        public String getFrechange_num() {
            return frechange_num;
        }

        public String getFrechange_type() {
            return frechange_type;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public String getShow_label() {
            return show_label;
        }
    }

    /**
     * A package: num schemes for price yuan.
     */
    public static class ViplevelBean {
        private String id;
        private String type;
        private String name;
        private int price;
        private String num;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }
    }
}
