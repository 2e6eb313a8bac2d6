/*
 * Describes one option with an id, a name and a settable checked flag that starts false; a list of
 * these DataBean objects keeps the selection per entry.
 */
package com.welrerio.iteacher.activityNew.study.postedclass.bean;

public class LearningPeriodOrDisciplinesBean {

    public static class DataBean {

        private String id;
        private String name;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
