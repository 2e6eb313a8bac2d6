/*
 * Holds one page of comments: DataBean gives the next page index and the comment rows. Each row
 * carries its author, text, time, praise state and a toComment list of replies. Rows have setters
 * for most fields, so a caller can assemble or edit a comment in code and place it in the list
 * without reloading. Replies implement the library's MultiItemEntity, and their status parses into
 * the view type. The reply class has the same fields as the one in StudyCommentDetailsBean but is
 * a separate type, so moving data between the two means copying field by field.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class StudyCommentListBean {

    public static class DataBean {

        /**
         * This is text, so it has to be parsed before any numeric paging.
         */
        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        /**
         * Returns the stored list itself, so inserting a built row here changes this page's rows;
         * the list is null if never set.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * A row created in code starts with every field null until its setters are called.
         */
        public static class RowsBean {

            private String id;
            private String userId;
            private String nickname;
            private String diyName;
            private String isCertification;
            private String userImgUrl;
            private String contents;
            private String formatTime;
            private String commentCount;
            private String isShow;
            private String praiseCount;
            private String isPraise;
            private List<ToCommentBean> toComment;

            public String getId() {
                return id;
            }

            /**
             * id and userId have getters and setters, so a row built in code can carry the
             * identity that later actions read back.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getDiyName() {
                return diyName;
            }

            /**
             * diyName, userImgUrl, contents and formatTime are plain strings, stored exactly as
             * passed, with formatTime not parsed into a date.
             */
            public void setDiyName(String diyName) {
                this.diyName = diyName;
            }

            public void setIsCertification(String isCertification) {
                this.isCertification = isCertification;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public void setUserImgUrl(String userImgUrl) {
                this.userImgUrl = userImgUrl;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public String getFormatTime() {
                return formatTime;
            }

            public void setFormatTime(String formatTime) {
                this.formatTime = formatTime;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            /**
             * The setter does no arithmetic. A like means parsing the count, changing it and
             * storing text, for example "0" to "1".
             */
            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getIsPraise() {
                return isPraise;
            }

            /**
             * Stored as given. Neither this setter nor setPraiseCount touches the other field, so
             * the caller keeps them matched.
             */
            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            /**
             * Returns the list itself, and there is no setter for it here. A row built in code
             * therefore returns null from this getter, and anything reading it must allow for
             * that.
             */
            public List<ToCommentBean> getToComment() {
                return toComment;
            }

            /**
             * Unlike the reply type in StudyCommentDetailsBean, this one also exposes commentCount
             * through a getter. Every field has a setter, so a reply can be built in code and
             * added to a row's toComment list.
             */
            public static class ToCommentBean implements MultiItemEntity {

                private String commentCount;
                private String replyId;
                private String parentId;
                /**
                 * Must be a decimal integer string before getItemType is called, because the view
                 * type is parsed from it each time.
                 */
                private String status;
                /**
                 * tocommentId, parentId and replyId are separate text ids, and nothing here checks
                 * that they match each other or the enclosing row's id.
                 */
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

                /**
                 * commentCount is text, so parse it before counting and guard against null.
                 */
                public String getCommentCount() {
                    return commentCount;
                }

                public void setCommentCount(String commentCount) {
                    this.commentCount = commentCount;
                }

                public String getReplyId() {
                    return replyId;
                }

                public void setReplyId(String replyId) {
                    this.replyId = replyId;
                }

                public String getParentId() {
                    return parentId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTocommentId() {
                    return tocommentId;
                }

                public void setTocommentId(String tocommentId) {
                    this.tocommentId = tocommentId;
                }

                public String getReplyUserId() {
                    return replyUserId;
                }

                public void setReplyUserId(String replyUserId) {
                    this.replyUserId = replyUserId;
                }

                public void setReplyNickname(String replyNickname) {
                    this.replyNickname = replyNickname;
                }

                public String getReplyDiyName() {
                    return replyDiyName;
                }

                public void setReplyDiyName(String replyDiyName) {
                    this.replyDiyName = replyDiyName;
                }

                public String getReplyUserImgUrl() {
                    return replyUserImgUrl;
                }

                public void setReplyUserImgUrl(String replyUserImgUrl) {
                    this.replyUserImgUrl = replyUserImgUrl;
                }

                public void setReplyToUserId(String replyToUserId) {
                    this.replyToUserId = replyToUserId;
                }

                public void setReplyToNickname(String replyToNickname) {
                    this.replyToNickname = replyToNickname;
                }

                public String getReplyToDiyName() {
                    return replyToDiyName;
                }

                public void setReplyToDiyName(String replyToDiyName) {
                    this.replyToDiyName = replyToDiyName;
                }

                public String getReplyContents() {
                    return replyContents;
                }

                public void setReplyContents(String replyContents) {
                    this.replyContents = replyContents;
                }

                public void setReplyFormatTime(String replyFormatTime) {
                    this.replyFormatTime = replyFormatTime;
                }

                /**
                 * The reply's status is its row type, as the adapters register it with addItemType.
                 */
                @Override
                public int getItemType() {
                    // Parses on every call. For example, status "3" gives view type 3, while null,
                    // "" or "x" throws NumberFormatException.
                    return Integer.parseInt(status);
                }
            }
        }
    }
}
