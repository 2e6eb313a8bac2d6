/*
 * Holds one chat detail record as a top-level string flag plus two static nested beans, each
 * reached through plain getter and setter pairs. Every field starts null and no setter checks or
 * converts its input, so readers must null-check both the nested objects and the strings inside
 * them. The flag and the job-position bean sit side by side but the class does not link them:
 * setting one leaves the other as it was.
 */
package com.welrerio.iteacher.bean;

public class ChatDetailBean {


    /**
     * Kept as a String rather than a boolean, so any test on it is a string comparison with
     * equals, and null is a possible value.
     */
    private String isShowJobPositionInfo;
    /**
     * Null until setBaseInfo is called; getBaseInfo returns the same instance that was stored, so
     * edits made through it change this bean.
     */
    private BaseInfoBean baseInfo;
    /**
     * Independent of baseInfo; either may be set without the other.
     */
    private JobPositionInfoBean jobPositionInfo;

    public String getIsShowJobPositionInfo() {
        return isShowJobPositionInfo;
    }

    public void setIsShowJobPositionInfo(String isShowJobPositionInfo) {
        this.isShowJobPositionInfo = isShowJobPositionInfo;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public JobPositionInfoBean getJobPositionInfo() {
        return jobPositionInfo;
    }

    public void setJobPositionInfo(JobPositionInfoBean jobPositionInfo) {
        this.jobPositionInfo = jobPositionInfo;
    }

    /**
     * Static nested, so instances exist without an outer ChatDetailBean; every field is a String
     * defaulting to null, including the is-prefixed fields.
     */
    public static class BaseInfoBean {

        private String id;
        private String diyName;
        private String positionName;
        private String cityName;
        private String workYear;
        private String education;
        private String companyName;
        private String companyShortName;
        /**
         * userId and id are separate fields with separate accessors; setting one never fills the
         * other.
         */
        private String userId;
        private String isAttention;
        /**
         * The askfor fields and mobile are stored independently: setting a message does not set a
         * status or a number.
         */
        private String isAskforMobileStatus;
        private String askforMobileMsg;
        private String mobile;


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDiyName() {
            return diyName;
        }

        public void setDiyName(String diyName) {
            this.diyName = diyName;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getWorkYear() {
            return workYear;
        }

        public void setWorkYear(String workYear) {
            this.workYear = workYear;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyShortName() {
            return companyShortName;
        }

        public void setCompanyShortName(String companyShortName) {
            this.companyShortName = companyShortName;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getIsAskforMobileStatus() {
            return isAskforMobileStatus;
        }

        public void setIsAskforMobileStatus(String isAskforMobileStatus) {
            this.isAskforMobileStatus = isAskforMobileStatus;
        }

        public String getAskforMobileMsg() {
            return askforMobileMsg;
        }

        public void setAskforMobileMsg(String askforMobileMsg) {
            this.askforMobileMsg = askforMobileMsg;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Static nested; each field carries a Str suffix and, like the rest, is a plain String with no
     * formatting applied here.
     */
    public static class JobPositionInfoBean {

        private String positionNameStr;
        private String salaryStr;
        /**
         * Spelled workeYearStr, and getWorkeYearStr and setWorkeYearStr follow that spelling, so
         * renaming it changes the public accessor names; it has no tie to BaseInfoBean.workYear.
         */
        private String workeYearStr;
        private String educationStr;
        private String cityNameStr;

        public String getPositionNameStr() {
            return positionNameStr;
        }

        public void setPositionNameStr(String positionNameStr) {
            this.positionNameStr = positionNameStr;
        }

        public String getSalaryStr() {
            return salaryStr;
        }

        public void setSalaryStr(String salaryStr) {
            this.salaryStr = salaryStr;
        }

        public String getWorkeYearStr() {
            return workeYearStr;
        }

        public void setWorkeYearStr(String workeYearStr) {
            this.workeYearStr = workeYearStr;
        }

        public String getEducationStr() {
            return educationStr;
        }

        public void setEducationStr(String educationStr) {
            this.educationStr = educationStr;
        }

        public String getCityNameStr() {
            return cityNameStr;
        }

        public void setCityNameStr(String cityNameStr) {
            this.cityNameStr = cityNameStr;
        }
    }
}
