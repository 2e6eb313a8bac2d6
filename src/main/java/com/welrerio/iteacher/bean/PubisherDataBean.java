/*
 * Groups a user bean and a company bean under one object, each exposed by a getter and setter that
 * store and return the same reference. Both nested classes are static and hold only strings, apart
 * from one list of strings, and all start null until set. No method validates, copies or derives a
 * value, so counts and flags arrive as text and must be parsed or compared by whoever reads them.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class PubisherDataBean {


    /**
     * user and company are set independently; either can be null while the other is present.
     */
    private UserBean user;
    private CompanyBean company;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    /**
     * Every field is a String, including sex and the is-prefixed fields, so tests on them are
     * string comparisons with equals and null must be handled.
     */
    public static class UserBean {

        private String avatar;
        private String diyName;
        private String userName;
        private String isAttention;
        private String sex;
        private String isCertification;
        /**
         * isMyself, isAttention and isCertification are separate fields; this class keeps no link
         * between them.
         */
        private String isMyself;

        public String getIsMyself() {
            return isMyself;
        }

        public void setIsMyself(String isMyself) {
            this.isMyself = isMyself;
        }

        public String getIsCertification() {
            return isCertification;
        }

        public void setIsCertification(String isCertification) {
            this.isCertification = isCertification;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getDiyName() {
            return diyName;
        }

        public void setDiyName(String diyName) {
            this.diyName = diyName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public static class CompanyBean {
        private String companyId;
        private String companyName;
        private String shortName;
        private String companyLogo;
        /**
         * Both counts are stored as String; Integer.parseInt on either throws
         * NumberFormatException for null or non-numeric text, so parse with that in mind.
         */
        private String totalJobPositionCount;
        private String oddJobPositionCount;
        /**
         * Stored and returned by reference: the getter hands back the very list passed to the
         * setter, so changes a caller makes to it show up here, and it is null if never set.
         */
        private List<String> companyProperties;


        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getTotalJobPositionCount() {
            return totalJobPositionCount;
        }

        public void setTotalJobPositionCount(String totalJobPositionCount) {
            this.totalJobPositionCount = totalJobPositionCount;
        }

        public String getOddJobPositionCount() {
            return oddJobPositionCount;
        }

        public void setOddJobPositionCount(String oddJobPositionCount) {
            this.oddJobPositionCount = oddJobPositionCount;
        }

        public List<String> getCompanyProperties() {
            return companyProperties;
        }

        public void setCompanyProperties(List<String> companyProperties) {
            this.companyProperties = companyProperties;
        }
    }
}
