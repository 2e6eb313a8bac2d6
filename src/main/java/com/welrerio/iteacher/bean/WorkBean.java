/*
 * A page of job listings: nextPageIndex and rows sit directly on the outer class, each RowsBean
 * holding id, jobPositionKey, company logo and name, positionName, positionTypeFirstName,
 * jobNature, workYear, education, salary and viewCount, all read-only Strings.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class WorkBean {

    /**
     * nextPageIndex is passed back unchanged.
     */
    private String nextPageIndex;
    /**
     * getRows returns this list itself; null if never filled in.
     */
    private List<RowsBean> rows;

    public String getNextPageIndex() {
        return nextPageIndex;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String id;
        /**
         * jobPositionKey is held apart from id; nothing here relates the two.
         */
        private String jobPositionKey;
        private String companyLogoPicture;
        private String positionName;
        private String positionTypeFirstName;
        private String jobNature;
        private String workYear;
        private String education;
        private String salary;
        private String companyName;
        /**
         * viewCount and salary are text and are never parsed here.
         */
        private String viewCount;

        public String getId() {
            return id;
        }

        public String getJobPositionKey() {
            return jobPositionKey;
        }

        public String getCompanyLogoPicture() {
            return companyLogoPicture;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPositionTypeFirstName() {
            return positionTypeFirstName;
        }

        public String getJobNature() {
            return jobNature;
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

        public String getCompanyName() {
            return companyName;
        }

        public String getViewCount() {
            return viewCount;
        }
    }
}
