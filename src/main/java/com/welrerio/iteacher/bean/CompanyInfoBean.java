/*
 * Wraps two position counts in a nested DataBean. Both are text, so a caller must parse them
 * before doing any arithmetic.
 */
package com.welrerio.iteacher.bean;

public class CompanyInfoBean {

    public static class DataBean {

        private String oddJobPositionCount;
        private String totalJobPositionCount;

        public String getOddJobPositionCount() {
            return oddJobPositionCount;
        }

        public String getTotalJobPositionCount() {
            return totalJobPositionCount;
        }
    }
}
