/*
 * Models one page of a company list: the next-page index and rows that describe each company by
 * user id, logo, name, position count text, certification and VR flags and a list of nature tags.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class CompayListBean {

    private String nextPageIndex;
    /**
     * Has no initializer, so it is null until filled; check it before iterating.
     */
    private List<RowsBean> rows;

    public String getNextPageIndex() {
        return nextPageIndex;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String userId;
        private String companyLogoPicture;
        private String companyName;
        private String promulGator;
        private String positionCountStr;
        private String isCertification;
        private String isVR;
        /**
         * A list of strings rather than one text, so a company can carry several tags. It has no
         * initializer and may be null.
         */
        private List<String> companyNature;

        public String getUserId() {
            return userId;
        }

        public String getCompanyLogoPicture() {
            return companyLogoPicture;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getPromulGator() {
            return promulGator;
        }

        public String getPositionCountStr() {
            return positionCountStr;
        }

        public String getIsCertification() {
            return isCertification;
        }

        public String getIsVR() {
            return isVR;
        }

        public List<String> getCompanyNature() {
            return companyNature;
        }
    }
}
