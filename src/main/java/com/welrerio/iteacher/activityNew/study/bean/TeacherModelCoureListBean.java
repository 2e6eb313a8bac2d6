/*
 * Describes a course listing on three levels. DataBean holds the owner's profile fields, a paging
 * value and result. Each ResultBean groups RowsBean items under a date string. Each RowsBean
 * describes one course with its own ShareInfoBean. Setters exist only for isAttention on DataBean
 * and for isPlay and isCollection on RowsBean, so only those three can be changed on held objects.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import java.util.List;

public class TeacherModelCoureListBean {

    public static class DataBean {

        private String userDiyName;
        private String subjectsText;
        private String imgurl;
        private String sex;
        private String isAttention;
        private String isMyself;
        private String chatUserId;
        /**
         * nextPageIndex is a String, so any last-page check or request for the next page works on
         * this text; it is null when never filled.
         */
        private String nextPageIndex;
        private List<ResultBean> result;

        public String getUserDiyName() {
            return userDiyName;
        }

        public String getSubjectsText() {
            return subjectsText;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSex() {
            return sex;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getIsMyself() {
            return isMyself;
        }

        public String getChatUserId() {
            return chatUserId;
        }

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * date only labels its rows; nothing here orders the groups or checks that the rows
             * belong to that date.
             */
            private String date;
            private List<RowsBean> rows;

            public String getDate() {
                return date;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {

                private String id;
                /**
                 * isPlay and isCollection are per-row text flags with setters, so one row can
                 * change without touching its neighbours or the enclosing DataBean.
                 */
                private String isPlay;
                private String chargeType;
                private String isMySelf;
                private String isCollection;
                /**
                 * This ShareInfoBean is a separate class from
                 * StudyDetailsBean.DataBean.ShareInfoBean, even though both have the same four
                 * fields, so one cannot be assigned to the other.
                 */
                private ShareInfoBean shareInfo;
                /**
                 * timelength, playCount and amount are Strings; a play count of "1024" must be
                 * parsed before it can be compared or summed.
                 */
                private String timelength;
                private String courseName;
                private String coverImgUrl;
                private String playCount;
                private String amount;
                /**
                 * banstatus, chargeType and courseType are text codes; this class defines no set
                 * of allowed values for them.
                 */
                private String banstatus;
                private String courseType;
                private String subjectsText;

                public String getId() {
                    return id;
                }

                public String getIsPlay() {
                    return isPlay;
                }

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

                public void setIsCollection(String isCollection) {
                    this.isCollection = isCollection;
                }

                public ShareInfoBean getShareInfo() {
                    return shareInfo;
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

                public String getPlayCount() {
                    return playCount;
                }

                public String getAmount() {
                    return amount;
                }

                public String getBanstatus() {
                    return banstatus;
                }

                public String getCourseType() {
                    return courseType;
                }

                public String getSubjectsText() {
                    return subjectsText;
                }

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
}
