/*
 * Holds one post's detail data: author id, name and avatar, text, title and topic, a picture list,
 * an optional video with its cover and size, counts, string flags such as isPraise and
 * isCollection, and the share block read by ShareBean.getImageInstance. isAttention, isPraise,
 * praiseCount, isCollection and commentCount have setters so they can change in place, and
 * everything else is read-only. Counts, sizes and flags are strings, so any arithmetic or layout
 * math needs parsing first.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class ShiYuDetailsBean {

    public static class DataBean {

        private String userId;
        private String isRealname;
        private String isAttention;
        private List<PicturesBean> pictures;
        private String diyName;
        private String userImgUrl;
        private String formatTime;
        private String commentCount;
        private String viewCount;
        private String isMyself;
        /**
         * isPraise and praiseCount have separate setters and changing one leaves the other alone,
         * so a count of "12" stays "12" after setIsPraise until setPraiseCount is called.
         */
        private String isPraise;
        private String praiseCount;
        /**
         * Read-only; its four strings go straight into a ShareBean without checks, so null parts
         * stay null there.
         */
        private ShareInfoBean shareInfo;
        private String isCollection;
        private String id;
        private String videoUrl;
        private String coverImgUrl;
        private String topicName;
        private String title;
        /**
         * Video height and width are strings, so an aspect ratio needs both parsed; for example,
         * "720" over "1280" gives 0.5625 as a double division.
         */
        private String videoHeight;
        private String videoWidth;
        private String contents;
        private String sex;

        public String getUserId() {
            return userId;
        }

        public String getIsRealname() {
            return isRealname;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getFormatTime() {
            return formatTime;
        }

        public String getCommentCount() {
            return commentCount;
        }

        /**
         * Replaces the count text wholesale, so incrementing means parsing, adding one and writing
         * back, with "7" becoming "8".
         */
        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getViewCount() {
            return viewCount;
        }

        public String getIsMyself() {
            return isMyself;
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

        public ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoHeight() {
            return videoHeight;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public String getContents() {
            return contents;
        }

        public String getSex() {
            return sex;
        }

        /**
         * Each picture carries its own height and width strings and a description, separate from
         * the video size fields.
         */
        public static class PicturesBean {

            private String imgUrl;
            private String height;
            private String width;
            private String description;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getHeight() {
                return height;
            }

            public String getWidth() {
                return width;
            }

            public String getDescription() {
                return description;
            }
        }

        /**
         * Has the same four getters as the other ShareInfoBean types used in ShareBean's
         * factories, and these identical getter names are what let every factory apply the same
         * mapping.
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
    }
}
