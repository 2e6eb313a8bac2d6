/*
 * Wraps a single read-only amount string in DataBean, which is null until filled.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class RandomRewardBean {

    public static class DataBean {

        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
