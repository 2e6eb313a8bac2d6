/*
 * Holds one page of reward question rows plus the next page index. Each row has a title, category,
 * reward amount, answer count, and the asker's name, id, picture, sex and formatted time. All
 * values are read-only Strings, null where unfilled.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.util.List;

public class TodayRewardBean {

    public static class DataBean {

        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Unlike MyCommenBean rows, these have no day, month, flags or cover text, so code shared
         * between the two lists cannot rely on those fields.
         */
        public static class RowsBean {

            private String id;
            private String title;
            private String categoryName;
            private String rewardAmount;
            private String answerCount;
            private String diyName;
            private String userId;
            private String userImgUrl;
            private String sex;
            private String formatTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getRewardAmount() {
                return rewardAmount;
            }

            public String getAnswerCount() {
                return answerCount;
            }

            public String getDiyName() {
                return diyName;
            }

            public String getUserId() {
                return userId;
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
        }
    }
}
