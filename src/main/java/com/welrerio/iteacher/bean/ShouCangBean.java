/*
 * Holds one page of a list: rows describing positions with company logo and name, position name
 * and type, job nature, work year, education, salary, view count and status, plus the index of the
 * next page. All values are read-only strings.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class ShouCangBean {

    private List<RowsBean> rows;
    /**
     * Stored as text and null when absent, a case a paging caller must tell apart from a real
     * index.
     */
    private String nextPageIndex;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getNextPageIndex() {
        return nextPageIndex;
    }

    public static class RowsBean {

        private String companyLogoPicture;
        private String positionName;
        private String positionTypeFirstName;
        private String jobNatureName;
        private String workYear;
        private String education;
        private String salary;
        private String companyName;
        private String viewCount;
        private String status;
        /**
         * Each row has both a jobPositionId and its own id as two separate identifiers, and
         * nothing here ties one to the other.
         */
        private String jobPositionId;
        private String id;

        public String getCompanyLogoPicture() {
            return companyLogoPicture;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPositionTypeFirstName() {
            return positionTypeFirstName;
        }

        public String getJobNatureName() {
            return jobNatureName;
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

        public String getStatus() {
            return status;
        }

        public String getJobPositionId() {
            return jobPositionId;
        }

        public String getId() {
            return id;
        }
    }
}
