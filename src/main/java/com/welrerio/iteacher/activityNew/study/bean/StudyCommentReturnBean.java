/*
 * Holds one comment row's data in the nested DataBean; the outer class itself has no members.
 * Every field is a private String with a getter and no setter or constructor, so values can only
 * reach it by reflection into the fields, and any field never filled reads as null.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class StudyCommentReturnBean {

    public static class DataBean {

        private String id;
        private String userId;
        private String nickname;
        private String diyName;
        /**
         * Flags such as isPraise and isCertification and counts such as praiseCount and
         * commentCount are Strings here, so a caller compares or parses the text itself.
         */
        private String isPraise;
        private String isCertification;
        private String userImgUrl;
        private String contents;
        private String formatTime;
        private String commentCount;
        private String isShow;
        private String praiseCount;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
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

        public String getCommentCount() {
            return commentCount;
        }

        public String getIsShow() {
            return isShow;
        }

        public String getPraiseCount() {
            return praiseCount;
        }
    }
}
