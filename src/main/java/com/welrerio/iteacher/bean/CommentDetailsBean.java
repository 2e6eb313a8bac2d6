/*
 * Models a single comment with its page of replies. DataBean holds the comment's author, text and
 * praise state, the next-page index and the reply list. Each reply is a multi-item entity whose
 * status text picks its row layout. Replies can be built or changed through their setters, while
 * the comment itself changes only its praise flag and count.
 */
package com.welrerio.iteacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommentDetailsBean {

    public static class DataBean {

        /**
         * The next-page index, kept as text; nothing here parses or checks it.
         */
        private String nextPageIndex;
        /**
         * Has no initializer, unlike the reply list in CommentBean rows, so it is null until
         * something fills it.
         */
        private List<ToCommentBean> toComment;
        /**
         * The comment text as received; nothing here trims or checks it.
         */
        private String contents;
        private String diyName;
        private String formatTime;
        private String userImgUrl;
        /**
         * The only two settable fields of the comment. Keep flag and count in step when changing a
         * praise, since neither setter updates the other.
         */
        private String isPraise;
        private String praiseCount;
        private String sex;
        /**
         * Both ids are text and read-only here.
         */
        private String id;
        private String userId;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<ToCommentBean> getToComment() {
            return toComment;
        }

        public String getContents() {
            return contents;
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

        public String getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getSex() {
            return sex;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Has the same fields as the reply type in CommentBean but is a separate class with no
         * commentCount getter, so a reply of one kind cannot be passed where the other is expected
         * without copying.
         */
        public static class ToCommentBean implements MultiItemEntity {

            private String replyDiyName;
            /**
             * Each of the three ids is set on its own, and no rule here keeps them consistent.
             */
            private String parentId;
            private String replyUserId;
            private String replyId;
            private String tocommentId;
            private String replyToDiyName;
            private String replyToUserId;
            private String replyUserImgUrl;
            private String replyContents;
            /**
             * With no setter, only this initial empty string or a value written straight into the
             * field can be read back.
             */
            private String sex = ""; // none on a reply DataUtil makes from a send reply
            private String commentCount;
            /**
             * Row kind as text; it must hold a decimal integer before getItemType is called.
             */
            private String status;
            private String replyNickname;
            private String replyToNickname;
            private String replyFormatTime;

            public String getReplyDiyName() {
                return replyDiyName;
            }

            public void setReplyDiyName(String replyDiyName) {
                this.replyDiyName = replyDiyName;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getReplyUserId() {
                return replyUserId;
            }

            public void setReplyUserId(String replyUserId) {
                this.replyUserId = replyUserId;
            }

            public String getReplyId() {
                return replyId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            public String getTocommentId() {
                return tocommentId;
            }

            public void setTocommentId(String tocommentId) {
                this.tocommentId = tocommentId;
            }

            public String getReplyToDiyName() {
                return replyToDiyName;
            }

            public void setReplyToDiyName(String replyToDiyName) {
                this.replyToDiyName = replyToDiyName;
            }

            public String getReplyToUserId() {
                return replyToUserId;
            }

            public void setReplyToUserId(String replyToUserId) {
                this.replyToUserId = replyToUserId;
            }

            public String getReplyUserImgUrl() {
                return replyUserImgUrl;
            }

            public void setReplyUserImgUrl(String replyUserImgUrl) {
                this.replyUserImgUrl = replyUserImgUrl;
            }

            public String getReplyContents() {
                return replyContents;
            }

            public void setReplyContents(String replyContents) {
                this.replyContents = replyContents;
            }

            public String getSex() {
                return sex;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setReplyNickname(String replyNickname) {
                this.replyNickname = replyNickname;
            }

            public void setReplyToNickname(String replyToNickname) {
                this.replyToNickname = replyToNickname;
            }

            public void setReplyFormatTime(String replyFormatTime) {
                this.replyFormatTime = replyFormatTime;
            }

            /**
             * status is the row kind: 1 a reply, 2 a reply to a reply.
             */
            @Override
            public int getItemType() {
                // parseInt throws NumberFormatException on null or non-numeric text. For example,
                // status "1" yields type 1, while an unset status throws rather than falling back
                // to a default.
                return Integer.parseInt(status);
            }
        }
    }
}
