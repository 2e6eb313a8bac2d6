/*
 * Holds a list of job status options, each with a value, a text and a checked flag. Only the flag
 * has a setter, so a choice is kept on the option objects themselves while value and text stay as
 * filled.
 */
package com.welrerio.iteacher.activityNew.register.bean;

import java.util.List;

public class LeaveOfficeBean {

    public static class DataBean {

        private List<JobStatusBean> jobStatus;

        public List<JobStatusBean> getJobStatus() {
            return jobStatus;
        }

        public static class JobStatusBean {

            private String value;
            private String text;
            /**
             * Starts false, because boolean fields default to false, until setChecked or filling
             * changes it.
             */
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
}
