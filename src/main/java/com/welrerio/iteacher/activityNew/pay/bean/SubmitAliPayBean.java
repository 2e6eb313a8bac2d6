/*
 * Wraps one read-only result string, exposed through getResult.
 */
package com.welrerio.iteacher.activityNew.pay.bean;

public class SubmitAliPayBean {

    public static class DataBean {

        private String result;

        public String getResult() {
            return result;
        }
    }
}
