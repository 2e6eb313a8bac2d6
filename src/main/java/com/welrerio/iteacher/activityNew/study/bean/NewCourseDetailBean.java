/*
 * Holds a course's subject, its charge type as both code and name, and two money amounts. All are
 * read-only strings in DataBean.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class NewCourseDetailBean {

    public static class DataBean {

        private String subjectName;
        private String chargetypeName;
        /**
         * saleAmount and totalAreWardAmount are text, so any sum or comparison has to parse them
         * and handle null.
         */
        private String saleAmount;
        private String totalAreWardAmount;
        private String chargetype;

        public String getSubjectName() {
            return subjectName;
        }

        public String getChargetypeName() {
            return chargetypeName;
        }

        public String getSaleAmount() {
            return saleAmount;
        }

        public String getTotalAreWardAmount() {
            return totalAreWardAmount;
        }

        public String getChargetype() {
            return chargetype;
        }
    }
}
