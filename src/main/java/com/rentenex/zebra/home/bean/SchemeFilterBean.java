package com.rentenex.zebra.home.bean;

import java.util.List;

/**
 * Reply of the scheme filter request: {"code":0,"data":[[{"key":..,"position_id":..,"title":..}]]},
 * one inner list per row of league cells.
 */
public class SchemeFilterBean {
    private int code;
    private List<List<DataBean>> data;

    public int getCode() {
        return code;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Sent as "screen" when the cell is checked.
         */
        private int key;
        /**
         * Page-view id counted when the cell is checked.
         */
        private int position_id;
        private String title;

        public int getKey() {
            return key;
        }

        public int getPosition_id() {
            return position_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
