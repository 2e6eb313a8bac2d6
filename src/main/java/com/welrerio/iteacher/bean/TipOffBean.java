/*
 * DataBean pairs a read-only text with a checked flag that starts false and changes only through
 * setChecked.
 */
package com.welrerio.iteacher.bean;

public class TipOffBean {

    public static class DataBean {

        private String text;
        private boolean checked;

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
