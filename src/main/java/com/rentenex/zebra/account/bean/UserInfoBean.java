/*
 * Wraps a profile response: a numeric code, a message and a nested DataBean with the profile
 * fields, all exposed through getters only.
 */
package com.rentenex.zebra.account.bean;

/**
 * The profile shown and edited on the settings screen.
 */
public class UserInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every profile value is a string, sex and birthday included, so any formatting or parsing is
     * left to the caller; the birthday getter keeps the field's spelling.
     */
    public static class DataBean {
        private String sex;
        private String brithday;
        private String email;
        private String province;
        private String address;
        /**
         * The bound phone, empty when none is bound.
         */
        private String phone;

        public String getSex() {
            return sex;
        }

        public String getBrithday() {
            return brithday;
        }

        public String getEmail() {
            return email;
        }

        public String getProvince() {
            return province;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
