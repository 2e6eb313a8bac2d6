/*
 * Holds one page of collected courses: DataBean gives the next page index and the rows. The rows
 * match StudyClassificationListBean's course fields but add commentCount and have no share info or
 * ban status. isPlay and isCollection have setters so a caller can update them in place, and every
 * other field is read-only.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import java.util.List;

public class StudyCollectListBean {

    public static class DataBean {

        private String nextPageIndex;
        private List<RowsBean> rows;

        /**
         * This is text, so it has to be parsed before any numeric paging.
         */
        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String id;
            private String isPlay;
            private String chargeType;
            private String isMySelf;
            private String isCollection;
            private String timelength;
            private String courseName;
            private String coverImgUrl;
            private String contents;
            private String playCount;
            private String userName;
            /**
             * commentCount is a read-only string, so showing or comparing counts needs no more
             * than text unless arithmetic is done.
             */
            private String commentCount;

            public String getId() {
                return id;
            }

            public String getIsPlay() {
                return isPlay;
            }

            /**
             * Stores any text as the play flag, and only this row object changes.
             */
            public void setIsPlay(String isPlay) {
                this.isPlay = isPlay;
            }

            public String getChargeType() {
                return chargeType;
            }

            public String getIsMySelf() {
                return isMySelf;
            }

            public String getIsCollection() {
                return isCollection;
            }

            /**
             * Setting isCollection changes only this object. Removing the row from a shown list is
             * left to the caller.
             */
            public void setIsCollection(String isCollection) {
                this.isCollection = isCollection;
            }

            public String getTimelength() {
                return timelength;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCoverImgUrl() {
                return coverImgUrl;
            }

            public String getContents() {
                return contents;
            }

            public String getPlayCount() {
                return playCount;
            }

            public String getUserName() {
                return userName;
            }

            public String getCommentCount() {
                return commentCount;
            }
        }
    }
}
