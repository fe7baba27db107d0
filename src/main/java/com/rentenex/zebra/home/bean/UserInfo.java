/*
 * Holds a user record as a tree of plain value objects: a top-level status code and message wrap a
 * DatainfoBean. That bean nests an IsVipBean, which has its own PriceBean, and a
 * CountStatisticsBean. Every class only stores and returns values through getter and setter pairs,
 * with no validation, conversion or shared state. Fields keep Java defaults until set: 0 for ints,
 * null for strings and nested beans. Callers reading deep values must check each level for null,
 * for example getDatainfo(), then getIs_vip(), then getPrice().
 */
package com.rentenex.zebra.home.bean;

public class UserInfo {

    /**
     * Stays 0 unless setCode is called, so a never-filled object looks the same as one whose code
     * was set to 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setDatainfo is called. The getter returns the stored reference itself, so changes
     * made through it are seen here.
     */
    private DatainfoBean datainfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatainfoBean getDatainfo() {
        return datainfo;
    }

    public void setDatainfo(DatainfoBean datainfo) {
        this.datainfo = datainfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be created and filled without any enclosing UserInfo
     * instance.
     */
    public static class DatainfoBean {

        private String uid;
        private String headimgurl;
        private String invitationNum;
        private String nickname;
        /**
         * Kept as text while points is an int, so an unset coin reads as null but unset points
         * read as 0. Any arithmetic on coin needs the caller to parse it first.
         */
        private String coin;
        private int points;
        private String forage;
        private IsVipBean is_vip;
        private CountStatisticsBean count_statistics;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getInvitationNum() {
            return invitationNum;
        }

        public void setInvitationNum(String invitationNum) {
            this.invitationNum = invitationNum;
        }

       public String getCoin(){return this.coin;
       }

        public void setCoin(String coin)
        {
            this.coin=coin;
        }
        public int getPoints(){
            return this.points;
        }
        /**
         * The parameter is named point but is stored in the points field.
         */
        public void setPoints(int point){
            this.points=point;
        }

        public String getForage() {
            return forage;
        }

        public void setForage(String forage) {
            this.forage = forage;
        }

        public IsVipBean getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(IsVipBean is_vip) {
            this.is_vip = is_vip;
        }

        public CountStatisticsBean getCount_statistics() {
            return count_statistics;
        }

        public void setCount_statistics(CountStatisticsBean count_statistics) {
            this.count_statistics = count_statistics;
        }
        /**
         * Eight independent int counters that all read 0 until their setters are called. No method
         * here sums or relates them to one another.
         */
        public static class CountStatisticsBean{

            private int code_count;
            private int task_count;
            private int month_count;
            private int day_count;
            /**
             * Separate from the outer UserInfo code, so setting one leaves the other unchanged.
             */
            private int code;
            private int diamonds_count;
            private int enjoy_count;
            /**
             * IsVipBean also has a present_count; the two fields are unrelated storage and never
             * synchronised.
             */
            private int present_count;

            public int getCode_count() {
                return code_count;
            }

            public void setCode_count(int code_count) {
                this.code_count = code_count;
            }

            public int getTask_count() {
                return task_count;
            }

            public void setTask_count(int task_count) {
                this.task_count = task_count;
            }

            public int getMonth_count() {
                return month_count;
            }

            public void setMonth_count(int month_count) {
                this.month_count = month_count;
            }

            public int getDay_count() {
                return day_count;
            }

            public void setDay_count(int day_count) {
                this.day_count = day_count;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getDiamonds_count() {
                return diamonds_count;
            }

            public void setDiamonds_count(int diamonds_count) {
                this.diamonds_count = diamonds_count;
            }

            public int getEnjoy_count() {
                return enjoy_count;
            }

            public void setEnjoy_count(int enjoy_count) {
                this.enjoy_count = enjoy_count;
            }

            public int getPresent_count() {
                return present_count;
            }

            public void setPresent_count(int present_count) {
                this.present_count = present_count;
            }
        }

        /**
         * Membership values for the user. The is_vip flag is an int rather than a boolean, and
         * nothing in this class maps its values to meanings.
         */
        public static class IsVipBean {

            private int is_vip;
            private int vip_count;
            private int present_count;
            private int total_count;
            private PriceBean price;

            public PriceBean getPrice() {
                return price;
            }

            public void setPrice(PriceBean price) {
                this.price = price;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public int getVip_count() {
                return vip_count;
            }

            public void setVip_count(int vip_count) {
                this.vip_count = vip_count;
            }

            public int getPresent_count() {
                return present_count;
            }

            public void setPresent_count(int present_count) {
                this.present_count = present_count;
            }

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }

            /**
             * All four prices are ints here, while VipInfo's PriceBean uses Strings under the same
             * field names. Copying between the two needs explicit conversion, and the ints default
             * to 0 rather than null.
             */
            public static class PriceBean {

                private int vip_scheme_price;
                private int vip_scheme_sale_price;
                private int vip_price;
                private int vip_sale_price;

                public int getVip_scheme_price() {
                    return vip_scheme_price;
                }

                public void setVip_scheme_price(int vip_scheme_price) {
                    this.vip_scheme_price = vip_scheme_price;
                }

                public int getVip_scheme_sale_price() {
                    return vip_scheme_sale_price;
                }

                public void setVip_scheme_sale_price(int vip_scheme_sale_price) {
                    this.vip_scheme_sale_price = vip_scheme_sale_price;
                }

                public int getVip_price() {
                    return vip_price;
                }

                public void setVip_price(int vip_price) {
                    this.vip_price = vip_price;
                }

                public int getVip_sale_price() {
                    return vip_sale_price;
                }

                public void setVip_sale_price(int vip_sale_price) {
                    this.vip_sale_price = vip_sale_price;
                }
            }
        }
    }
}
