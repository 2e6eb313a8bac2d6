/*
 * Holds two read-only strings in DataBean, a button flag and a reward id, and both are null until
 * filled.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class IsRewardBean {

    public static class DataBean {

        private String isRewardIdButton;
        private String rewardId;

        public String getIsRewardIdButton() {
            return isRewardIdButton;
        }

        public String getRewardId() {
            return rewardId;
        }
    }
}
