/*
 * Holds three option lists in DataBean: contentsType entries pair an id with a name, while
 * chargeType and newChargeType entries pair a value with display text. ChargeTypeBean and
 * NewChargeTypeBean have the same two fields but are distinct types, so a list of one cannot be
 * passed where the other is expected. Getters return the stored lists directly, and they are null
 * if never filled.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import java.util.List;

public class TabBean {

    public static class DataBean {

        private List<ContentsTypeBean> contentsType;
        private List<ChargeTypeBean> chargeType;
        private List<NewChargeTypeBean> newChargeType;

        public List<ContentsTypeBean> getContentsType() {
            return contentsType;
        }

        public List<ChargeTypeBean> getChargeType() {
            return chargeType;
        }

        public List<NewChargeTypeBean> getNewChargeType() {
            return newChargeType;
        }

        public static class ContentsTypeBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ChargeTypeBean {

            private String value;
            private String text;

            public String getValue() {
                return value;
            }

            public String getText() {
                return text;
            }
        }

        public static class NewChargeTypeBean {

            private String value;
            private String text;

            public String getValue() {
                return value;
            }

            public String getText() {
                return text;
            }
        }
    }
}
