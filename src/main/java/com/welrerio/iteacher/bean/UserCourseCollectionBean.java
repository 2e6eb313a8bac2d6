/*
 * A page of collected courses: DataBean holds nextPageIndex and rows, and each RowsBean carries
 * course id, names, courseType, chargeType, playCount, cover image, timelength, banstatus, share
 * text and two String flags, isPlay and isCollection.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class UserCourseCollectionBean {

    public static class DataBean {

        /**
         * nextPageIndex is passed back as is; this class never advances it.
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
            private String chargeType;
            /**
             * isPlay and isCollection are the only row fields with setters, so a row's play and
             * collection state can change locally while everything else stays as filled in.
             */
            private String isPlay;
            /**
             * This ShareInfoBean is declared inside RowsBean and is a different type from
             * SubjectCourseDetailBean's ShareInfoBean, though the fields match; unlike that one,
             * it is not Serializable.
             */
            private ShareInfoBean shareInfo;
            private String isCollection;
            private String courseName;
            private String subjectName;
            private String courseType;
            private String playCount;
            private String coverImgUrl;
            /**
             * banstatus, timelength and playCount are Strings and are not parsed here.
             */
            private String banstatus;
            private String timelength;

            public String getId() {
                return id;
            }

            public String getChargeType() {
                return chargeType;
            }

            public String getIsPlay() {
                return isPlay;
            }

            public void setIsPlay(String isPlay) {
                this.isPlay = isPlay;
            }

            public ShareInfoBean getShareInfo() {
                return shareInfo;
            }

            public String getIsCollection() {
                return isCollection;
            }

            public void setIsCollection(String isCollection) {
                this.isCollection = isCollection;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getCourseType() {
                return courseType;
            }

            public String getPlayCount() {
                return playCount;
            }

            public String getCoverImgUrl() {
                return coverImgUrl;
            }

            public String getBanstatus() {
                return banstatus;
            }

            public String getTimelength() {
                return timelength;
            }

            /**
             * Read-only title, contents, image URL and URL for sharing this row.
             */
            public static class ShareInfoBean {

                private String title;
                private String contents;
                private String imgUrl;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getContents() {
                    return contents;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
