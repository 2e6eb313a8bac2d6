/*
 * Model of one answer's detail read from JSON: author, time, counts, is-flags, share data and the
 * answer's content pieces. Every scalar is a String, counts included, so any arithmetic on them
 * needs parsing first. After parsing, only isAttention and praiseCount can change, through their
 * setters; every other field is read-only.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.util.List;

public class AnswerDetailsBean {

    public static class DataBean {

        private String id;
        private String userId;
        private String diyName;
        private String formatTime;
        private String userImgUrl;
        private String isOnlooker;
        private String isAttention;
        private String isMyself;
        private String totalArewardAmount;
        private String source;
        private String sourceStr;
        /**
         * A missing key leaves a field null, so readers must allow for null as well as a value.
         */
        private String commentCount;
        private String praiseCount;
        private String isPraise;
        private String isOwner;
        private String isAccept;
        private String isCanAccept;
        private String endTime;
        /**
         * Title, text, picture and link used when the answer is shared.
         */
        private ShareInfoBean shareInfo;
        /**
         * Ordered pieces of the answer, each with a type, a value, an optional original and a
         * size.
         */
        private List<ContentsBean> contents;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getIsOnlooker() {
            return isOnlooker;
        }

        public String getIsAttention() {
            return isAttention;
        }

        /**
         * One of only two setters, so this flag can be updated on the parsed object without
         * parsing again.
         */
        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getIsMyself() {
            return isMyself;
        }

        public String getTotalArewardAmount() {
            return totalArewardAmount;
        }

        public String getSource() {
            return source;
        }

        public String getSourceStr() {
            return sourceStr;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        /**
         * A string, so stepping it means parsing, changing and storing back the text.
         */
        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public String getIsOwner() {
            return isOwner;
        }

        public String getIsAccept() {
            return isAccept;
        }

        public String getIsCanAccept() {
            return isCanAccept;
        }

        public String getEndTime() {
            return endTime;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public List<ContentsBean> getContents() {
            return contents;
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

        /**
         * Carries the same type, value and originalValue fields as the viewer's PhotoCoBean, where
         * a video shows value as its cover and a picture shows originalValue.
         */
        public static class ContentsBean {

            private String type;
            private String value;
            private String originalValue;
            private ExtBean ext;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getOriginalValue() {
                return originalValue;
            }

            public ExtBean getExt() {
                return ext;
            }

            /**
             * Width and height as strings, the form PhotoFragment takes them in.
             */
            public static class ExtBean {

                private String height;
                private String width;

                public String getHeight() {
                    return height;
                }

                public String getWidth() {
                    return width;
                }
            }
        }
    }
}
