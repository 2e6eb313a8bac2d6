/*
 * Holds a single month label, monthText, read-only in DataBean.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class TeacherModelCourselListPopBean {

    public static class DataBean {

        private String monthText;

        public String getMonthText() {
            return monthText;
        }
    }
}
