/*
 * One label option with a name, an id and a checked mark that callers can flip; the outer class
 * only wraps DataBean.
 */
package com.welrerio.iteacher.bean;

public class LabellingBean {

    public static class DataBean {

        private String name;
        private boolean checked;
        private String id;

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }
    }
}
