/*
 * Holds a VIP status result as a status code plus a DataBean, which nests a PriceBean. Each class
 * only stores and returns values; ints default to 0 and strings and beans to null until set.
 */
package com.rentenex.zebra.home.bean;

public class VipInfo {

    private int code;
    /**
     * Null until setData is called, so callers must check it before reading any VIP field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Close in shape to UserInfo's IsVipBean but not the same type. It adds vip_level_type and
     * keeps vip_count as a String, so values cannot be assigned across without conversion.
     */
    public static class DataBean {

        private int is_vip;
        /**
         * Text here, so an unset count reads as null rather than 0, and numeric use needs parsing
         * by the caller.
         */
        private String vip_count;
        private int present_count;
        private int total_count;
        private int vip_level_type;
        private PriceBean price;

        public PriceBean getPrice() {
            return price;
        }

        public void setPrice(PriceBean price) {
            this.price = price;
        }

        public int getVip_level_type() {
            return vip_level_type;
        }

        public void setVip_level_type(int vip_level_type) {
            this.vip_level_type = vip_level_type;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public String getVip_count() {
            return vip_count;
        }

        public void setVip_count(String vip_count) {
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
         * Every field is a String, so prices, name and number come back as stored text. Empty or
         * non-numeric values must be handled by any caller that does arithmetic.
         */
        public static class PriceBean {

            private String vip_price;
            private String vip_sale_price;
            private String vip_name;
            private String vip_num;

            public String getVip_price() {
                return vip_price;
            }

            public void setVip_price(String vip_price) {
                this.vip_price = vip_price;
            }

            public String getVip_sale_price() {
                return vip_sale_price;
            }

            public void setVip_sale_price(String vip_sale_price) {
                this.vip_sale_price = vip_sale_price;
            }

            public String getVip_name() {
                return vip_name;
            }

            public void setVip_name(String vip_name) {
                this.vip_name = vip_name;
            }

            public String getVip_num() {
                return vip_num;
            }

            public void setVip_num(String vip_num) {
                this.vip_num = vip_num;
            }
        }
    }
}
