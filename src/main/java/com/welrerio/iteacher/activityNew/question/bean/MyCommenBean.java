/*
 * Holds one page of question rows plus the next page index. Each row has a title, cover text,
 * category, answer count, reward amount and flags, the author's name, picture and sex, and a
 * formatted time with separate day and month. Nothing here has a setter, so rows stay as filled,
 * and an absent field reads as null.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.util.List;

public class MyCommenBean {

    public static class DataBean {

        /**
         * Kept as received text, in the same shape as the answer, reward and recruiter lists.
         */
        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String id;
            private String userId;
            private String title;
            private String coverContents;
            private String categoryId;
            private String categoryName;
            /**
             * The answer count, the reward amount and the flags below are Strings. Any arithmetic
             * or true/false check has to parse or compare text, and must allow for null.
             */
            private String answerCount;
            private String rewardAmount;
            private String isReward;
            private String isMyself;
            private String isLate;
            private String diyName;
            private String userImgUrl;
            private String sex;
            private String formatTime;
            /**
             * Day and month are separate fields beside formatTime, and nothing here derives one
             * from the other.
             */
            private String day;
            private String month;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverContents() {
                return coverContents;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getAnswerCount() {
                return answerCount;
            }

            public String getRewardAmount() {
                return rewardAmount;
            }

            public String getIsReward() {
                return isReward;
            }

            public String getIsMyself() {
                return isMyself;
            }

            public String getIsLate() {
                return isLate;
            }

            public String getDiyName() {
                return diyName;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public String getSex() {
                return sex;
            }

            public String getFormatTime() {
                return formatTime;
            }

            public String getDay() {
                return day;
            }

            public String getMonth() {
                return month;
            }
        }
    }
}
