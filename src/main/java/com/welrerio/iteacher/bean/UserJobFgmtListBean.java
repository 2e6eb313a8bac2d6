/*
 * A page of person entries with rows and nextPageIndex directly on the outer class, with no
 * DataBean wrapper; each RowsBean holds userId, contact mobile, realName, date, workYear,
 * education, salary, sex, imgUrl, status and statusStr, all read-only Strings.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class UserJobFgmtListBean {

    /**
     * getRows returns this list itself; it is null if never filled in.
     */
    private List<RowsBean> rows;
    private String nextPageIndex;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getNextPageIndex() {
        return nextPageIndex;
    }

    public static class RowsBean {

        private String userId;
        private String contactMobile;
        private String realName;
        private String date;
        private String workYear;
        private String education;
        private String salary;
        private String sex;
        private String imgUrl;
        /**
         * statusStr and status are stored side by side; nothing here keeps them in step.
         */
        private String statusStr;
        private String status;

        public String getUserId() {
            return userId;
        }

        public String getContactMobile() {
            return contactMobile;
        }

        public String getRealName() {
            return realName;
        }

        public String getDate() {
            return date;
        }

        public String getWorkYear() {
            return workYear;
        }

        public String getEducation() {
            return education;
        }

        public String getSalary() {
            return salary;
        }

        public String getSex() {
            return sex;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getStatus() {
            return status;
        }
    }
}
