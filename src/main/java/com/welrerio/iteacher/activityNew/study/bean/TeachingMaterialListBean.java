/*
 * Describes one selectable option in DataBean. text and value are read-only, while checked is a
 * primitive boolean that starts false and is the only field a caller can set.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class TeachingMaterialListBean {

    public static class DataBean {

        private String text;
        private String value;
        private boolean checked;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
