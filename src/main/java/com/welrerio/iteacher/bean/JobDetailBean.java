/*
 * Holds a position's details in the nested WorkListBean: descriptions, label lists, work info
 * lines, company name and logo, salary text, work date and position name. All fields are
 * read-only, and the outer class carries no data of its own.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class JobDetailBean {

    public static class WorkListBean {

        /**
         * Each description comes twice: once as free text and once as a list of short labels, as
         * with positionDescription and positionDescriptionLabel.
         */
        private String positionDescription;
        private String gradeDescription;
        private List<String> positionDescriptionLabel;
        private List<String> gradeDescriptionLabel;
        private List<String> workInfo;
        private String companyName;
        /**
         * Salary arrives as preformatted text, so it is shown as given rather than computed.
         */
        private String salaryStr;
        private String workDate;
        private String positionName;
        private String companyLogo;

        public String getPositionDescription() {
            return positionDescription;
        }

        public String getGradeDescription() {
            return gradeDescription;
        }

        public List<String> getPositionDescriptionLabel() {
            return positionDescriptionLabel;
        }

        public List<String> getGradeDescriptionLabel() {
            return gradeDescriptionLabel;
        }

        public List<String> getWorkInfo() {
            return workInfo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getSalaryStr() {
            return salaryStr;
        }

        public String getWorkDate() {
            return workDate;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }
    }
}
