package com.welrerio.iteacher.activityNew.study.bean;

public class StudyToCommentReturnBean {

    public static class DataBean {

        private String commentCount;
        private String replyId;
        private String parentId;
        private String status;
        private String tocommentId;
        private String replyUserId;
        private String replyNickname;
        private String replyDiyName;
        private String replyUserImgUrl;
        private String replyToUserId;
        private String replyToNickname;
        private String replyToDiyName;
        private String replyContents;
        private String replyFormatTime;

        public String getCommentCount() {
            return commentCount;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getParentId() {
            return parentId;
        }

        public String getStatus() {
            return status;
        }

        public String getTocommentId() {
            return tocommentId;
        }

        public String getReplyUserId() {
            return replyUserId;
        }

        public String getReplyNickname() {
            return replyNickname;
        }

        public String getReplyDiyName() {
            return replyDiyName;
        }

        public String getReplyUserImgUrl() {
            return replyUserImgUrl;
        }

        public String getReplyToUserId() {
            return replyToUserId;
        }

        public String getReplyToNickname() {
            return replyToNickname;
        }

        public String getReplyToDiyName() {
            return replyToDiyName;
        }

        public String getReplyContents() {
            return replyContents;
        }

        public String getReplyFormatTime() {
            return replyFormatTime;
        }
    }
}
