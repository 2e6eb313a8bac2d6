/*
 * Model of one page of comments read from JSON: nextPageIndex for the next request, and rows, each
 * a top-level comment with its author, text, counts and a nested list of replies. Replies
 * implement MultiItemEntity, so a multi-type adapter from the com.chad library can pick a layout
 * for each item by calling getItemType.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CommenlistBean {

    public static class DataBean {

        private String nextPageIndex;
        /**
         * Null, not an empty list, when the key is missing.
         */
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String id;
            private String userId;
            private String diyName;
            private String userImgUrl;
            private String sex;
            private String formatTime;
            private String contents;
            private String commentCount;
            private String praiseCount;
            private String isPraise;
            /**
             * Replies nested under this comment, or null when absent from the JSON.
             */
            private List<ReplyListBean> replyList;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getDiyName() {
                return diyName;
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

            public String getCommentCount() {
                return commentCount;
            }

            /**
             * commentCount, praiseCount and isPraise are the only fields here with setters, so
             * only they can change after parsing.
             */
            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public void setPraiseCount(String praiseCount) {
                this.praiseCount = praiseCount;
            }

            public String getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(String isPraise) {
                this.isPraise = isPraise;
            }

            public List<ReplyListBean> getReplyList() {
                return replyList;
            }

            public static class ReplyListBean implements MultiItemEntity {

                /**
                 * No setter exists, so this stays 0 unless the JSON has an itemType key. In that
                 * case every reply maps to the same view type.
                 */
                private int itemType;
                private String id;
                private String parentId;
                private String userId;
                private String userDiyName;
                /**
                 * ReplyListBean has no toUserId, which the rows in CommtdetailsBean do carry.
                 */
                private String toUserDiyName;
                private String tocommentId;
                private String contents;
                private String userImgUrl;
                private String sex;

                public String getId() {
                    return id;
                }

                public String getParentId() {
                    return parentId;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserDiyName() {
                    return userDiyName;
                }

                public String getToUserDiyName() {
                    return toUserDiyName;
                }

                public String getTocommentId() {
                    return tocommentId;
                }

                public String getContents() {
                    return contents;
                }

                public String getUserImgUrl() {
                    return userImgUrl;
                }

                public String getSex() {
                    return sex;
                }

                @Override
                public int getItemType() {
                    return itemType;
                }
            }
        }
    }
}
