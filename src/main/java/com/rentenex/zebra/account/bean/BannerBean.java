package com.rentenex.zebra.account.bean;

import java.util.List;

/**
 * Reply of the banner request. The data list is handed to the banner view as its models.
 */
public class BannerBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String icon;
        private String url;
        /**
         * Page-view id counted when the banner is tapped.
         */
        private int pvuv_id;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public int getPvuv_id() {
            return pvuv_id;
        }
    }
}
