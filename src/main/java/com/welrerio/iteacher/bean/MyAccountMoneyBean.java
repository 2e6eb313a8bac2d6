/*
 * An account summary with a balance, a coupon count, a signature, subject text and a list flag,
 * all read-only strings.
 */
package com.welrerio.iteacher.bean;

public class MyAccountMoneyBean {

    public static class DataBean {

        /**
         * The balance is text, so any sum or comparison needs it parsed first; for example,
         * "12.50" must become a decimal.
         */
        private String balanceNum;
        private String userCouponCount;
        private String signature;
        private String subjectstext;
        private String isAccountList;

        public String getBalanceNum() {
            return balanceNum;
        }

        public String getUserCouponCount() {
            return userCouponCount;
        }

        public String getSignature() {
            return signature;
        }

        public String getSubjectstext() {
            return subjectstext;
        }

        public String getIsAccountList() {
            return isAccountList;
        }
    }
}
