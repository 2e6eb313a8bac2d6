/*
 * Holds a value and text pair in the nested DataBean; both are readable only, through getters.
 */
package com.welrerio.iteacher.activityNew.fragment.bean;

public class TeachingMaterialBean {

    public static class DataBean {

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
