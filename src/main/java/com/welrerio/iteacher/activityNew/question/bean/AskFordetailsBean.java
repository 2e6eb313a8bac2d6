/*
 * Model of one question's detail read from JSON: author, title, category text, reward, answer
 * count, end time, share data and the question's content pieces. Most values are strings. Only
 * isCollection and isAttention can change after parsing, through their setters.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.util.List;

public class AskFordetailsBean {

    public static class DataBean {

        private String id;
        private String userId;
        /**
         * Ordered content pieces. Unlike an answer's pieces, these have no originalValue.
         */
        private List<ContentsBean> contents;
        private String isMyself;
        private String isReward;
        private String diyName;
        private String formatTime;
        private String title;
        private String categoryStr;
        private String userImgUrl;
        private String sex;
        private String endTime;
        private String answerCount;
        /**
         * A string, like every amount and count here, so it must be parsed before comparing or
         * adding.
         */
        private String rewardAmount;
        private ShareInfoBean shareInfo;
        private String isCollection;
        private String isAttention;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public String getIsMyself() {
            return isMyself;
        }

        public String getIsReward() {
            return isReward;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public String getTitle() {
            return title;
        }

        public String getCategoryStr() {
            return categoryStr;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getIsCollection() {
            return isCollection;
        }

        /**
         * Lets the collected state be updated on this object after parsing.
         */
        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        /**
         * Has the same four fields as the answer's ShareInfoBean but is a separate type, so
         * neither can stand for the other.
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

        public static class ContentsBean {

            private String type;
            private String value;
            private ExtBean ext;
            /**
             * The only int field here. It is 0 unless set, and its setter lets code tag each piece
             * with a position after parsing.
             */
            private int tagPosition;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public ExtBean getExt() {
                return ext;
            }

            public int getTagPosition() {
                return tagPosition;
            }

            public void setTagPosition(int tagPosition) {
                this.tagPosition = tagPosition;
            }

            /**
             * Size of the piece as two strings.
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
