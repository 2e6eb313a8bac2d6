/*
 * One option with a value, a text and a checked flag. The flag is the only field with a setter,
 * and a new instance starts unchecked because boolean fields default to false.
 */
package com.welrerio.iteacher.activityNew.register.bean;

public class SelectiveIdBean {

    public static class DataBean {

        private String value;
        private String text;
        private boolean checked;

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
