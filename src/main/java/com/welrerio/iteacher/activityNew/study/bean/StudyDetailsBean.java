/*
 * Carries one study item's details in DataBean: its text and media fields, author and chat user
 * fields, counters, a ShareInfoBean and a list of RewardRecordBean. Most fields are read-only.
 * commentCount, attention, isCollection, collectionCount and praiseCount have setters, so these
 * five can be replaced on the held object while the other fields keep the values they were filled
 * with. Empty fields read as null, including the nested shareInfo and rewardRecord.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import java.util.List;

public class StudyDetailsBean {

    public static class DataBean {

        private String id;
        private String userId;
        private String courseName;
        private String contents;
        private String nickName;
        private String createTime;
        /**
         * commentCount is text even though it counts, so a new value for setCommentCount must
         * already be a String; turning "12" into "13" means parsing, adding one and converting
         * back.
         */
        private String commentCount;
        private String viewCount;
        private String totalAreWardAmount;
        private String fileUrl;
        private String imgUrl;
        private String userImgUrl;
        private String isMySelf;
        private String attention;
        private String isCollection;
        private String collectionCount;
        private String isPraise;
        private String praiseCount;
        /**
         * height and width are Strings; arithmetic such as an aspect ratio needs both parsed
         * first, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String height;
        private String width;
        private ShareInfoBean shareInfo;
        private String expiredate;
        private String sex;
        private String chatUserId;
        private String chatUserDiyName;
        /**
         * getRewardRecord hands back the same list object held in this field, so changes a caller
         * makes to it show up here as well.
         */
        private List<RewardRecordBean> rewardRecord;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getContents() {
            return contents;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getViewCount() {
            return viewCount;
        }

        public String getTotalAreWardAmount() {
            return totalAreWardAmount;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getIsMySelf() {
            return isMySelf;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(String collectionCount) {
            this.collectionCount = collectionCount;
        }

        public String getIsPraise() {
            return isPraise;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public String getSex() {
            return sex;
        }

        public String getChatUserId() {
            return chatUserId;
        }

        public String getChatUserDiyName() {
            return chatUserDiyName;
        }

        public List<RewardRecordBean> getRewardRecord() {
            return rewardRecord;
        }

        /**
         * Groups title, contents, imgUrl and url under the shareInfo field; with getters only, it
         * stays as filled.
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

        /**
         * One entry of rewardRecord: the giver's image, display name and amount, with the amount
         * held as text.
         */
        public static class RewardRecordBean {

            private String userImageUrl;
            private String userDiyName;
            private String amount;

            public String getUserImageUrl() {
                return userImageUrl;
            }

            public String getUserDiyName() {
                return userDiyName;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
