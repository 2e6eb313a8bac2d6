/*
 * Holds one comment in a nested DataBean: fourteen read-only text fields covering its id, author,
 * text, time, praise and reply counts and display flags.
 */
package com.welrerio.iteacher.bean;

public class DetailsSendCommentBean {

    public static class DataBean {

        /**
         * The fourteen fields match by name the settable fields of a CommentBean row, apart from
         * its reply list, so such a row can be filled field by field from this object.
         */
        private String commentCount;
        private String id;
        private String isRealname;
        private String userId;
        private String sex;
        private String nickname;
        private String diyName;
        /**
         * isPraise and praiseCount are text like the rest; nothing here checks their form.
         */
        private String isPraise;
        private String isCertification;
        private String userImgUrl;
        private String contents;
        private String formatTime;
        private String isShow;
        private String praiseCount;

        public String getCommentCount() {
            return commentCount;
        }

        public String getId() {
            return id;
        }

        public String getIsRealname() {
            return isRealname;
        }

        public String getUserId() {
            return userId;
        }

        public String getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public String getIsCertification() {
            return isCertification;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getContents() {
            return contents;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public String getIsShow() {
            return isShow;
        }

        public String getPraiseCount() {
            return praiseCount;
        }
    }
}
