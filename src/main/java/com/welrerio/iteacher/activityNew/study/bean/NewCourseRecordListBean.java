/*
 * Describes one record: the user's id, display name and avatar URL, plus an amount and a creation
 * time. All are read-only strings.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class NewCourseRecordListBean {

    public static class DataBean {

        private String userId;
        private String userDiyName;
        private String userImageUrl;
        /**
         * amount and createTime stay unparsed text, so formatting and arithmetic happen at the
         * point of use.
         */
        private String amount;
        private String createTime;

        public String getUserId() {
            return userId;
        }

        public String getUserDiyName() {
            return userDiyName;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
