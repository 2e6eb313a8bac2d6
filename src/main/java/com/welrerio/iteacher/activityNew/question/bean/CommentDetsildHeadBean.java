/*
 * Model of a single comment read from JSON: author id, name, picture and sex, time, text, praise
 * count and praise flag, all as strings. Only praiseCount and isPraise have setters, so those two
 * can change on the object after parsing.
 */
package com.welrerio.iteacher.activityNew.question.bean;

public class CommentDetsildHeadBean {

    public static class DataBean {

        private String id;
        private String userId;
        private String userDiyName;
        private String userImgUrl;
        private String sex;
        private String formatTime;
        private String contents;
        private String praiseCount;
        private String isPraise;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserDiyName() {
            return userDiyName;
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

        public String getContents() {
            return contents;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        /**
         * Kept as a string, so stepping it means parsing, changing and storing back the text.
         */
        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }
    }
}
