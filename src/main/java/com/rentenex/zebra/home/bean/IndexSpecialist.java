package com.rentenex.zebra.home.bean;

import java.util.List;

/**
 * Reply of the home specialist block: the sport tabs to show and the specialists of the asked
 * sport.
 */
public class IndexSpecialist {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<SportTypeBean> sport_type;
        private List<SpecialistBean> specialist;

        public List<SportTypeBean> getSport_type() {
            return sport_type;
        }

        public List<SpecialistBean> getSpecialist() {
            return specialist;
        }

        /**
         * A sport tab: its label and the sport_type value it asks for.
         */
        public static class SportTypeBean {
            private String font;
            private int val;

            public String getFont() {
                return font;
            }

            public int getVal() {
                return val;
            }
        }

        public static class SpecialistBean {
            private String id;
            private String name;
            private String icon;
            /**
             * The hit rate or streak text shown under the name.
             */
            private String continuity;
            private int is_new;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getContinuity() {
                return continuity;
            }

            public int getIs_new() {
                return is_new;
            }
        }
    }
}
