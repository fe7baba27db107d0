package com.rentenex.zebra.home.bean;

import java.util.List;

/**
 * Reply of the recommend page's tiles: four entry tiles and three coloured tiles.
 */
public class RecommendAreaBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FourAreaBean> four_area;
        private List<ThreeAreaBean> three_area;

        public List<FourAreaBean> getFour_area() {
            return four_area;
        }

        public List<ThreeAreaBean> getThree_area() {
            return three_area;
        }
    }

    public static class FourAreaBean {
        private String img;
        private String title;
        private int is_new;
        private String url;
        /**
         * "zjtj" and "recharge" open app screens instead of the url.
         */
        private String type;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getIs_new() {
            return is_new;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }
    }

    public static class ThreeAreaBean {
        private String img;
        private String title;
        /**
         * A colour such as "#F05B5B", given to Color.parseColor.
         */
        private String color;
        private String content;
        private String url;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
