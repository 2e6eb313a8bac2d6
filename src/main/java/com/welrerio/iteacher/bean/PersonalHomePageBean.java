/*
 * Holds one user's page data: ids, display name, avatar URL and city text, attention and fan
 * counts as strings, a picture list and a menu list. Every field is read-only except isAttention,
 * which has a setter so it can change in place without rebuilding the object. Values such as
 * isMyself and chatStatus are stored as strings, not booleans.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class PersonalHomePageBean {

    public static class DataBean {

        private String isMyself;
        private String chatStatus;
        private String isAttention;
        /**
         * The getter hands back this same list, not a copy, and it is null rather than empty when
         * nothing filled it.
         */
        private List<PicturesBean> pictures;
        private String userImgUrl;
        private String diyName;
        private String cityName;
        private String subjectsText;
        /**
         * Counts are kept as text, so using them as numbers needs parsing, which throws
         * NumberFormatException on null or non-numeric input.
         */
        private String myAttentionCount;
        private String fansCount;
        private List<WeiboMenuBean> weiboMenu;
        private String userId;
        private String chatUserId;

        public String getIsMyself() {
            return isMyself;
        }

        public String getChatStatus() {
            return chatStatus;
        }

        public String getIsAttention() {
            return isAttention;
        }

        /**
         * This is the only setter in DataBean, so isAttention is the one value that can be updated
         * after the object is built.
         */
        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getSubjectsText() {
            return subjectsText;
        }

        public String getMyAttentionCount() {
            return myAttentionCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public List<WeiboMenuBean> getWeiboMenu() {
            return weiboMenu;
        }

        public String getUserId() {
            return userId;
        }

        public String getChatUserId() {
            return chatUserId;
        }

        /**
         * Static, so menu entries are created without an outer DataBean; each one pairs a value
         * with an image and a text.
         */
        public static class WeiboMenuBean {

            private String value;
            private String image;
            private String text;

            public String getValue() {
                return value;
            }

            public String getImage() {
                return image;
            }

            public String getText() {
                return text;
            }
        }

        public static class PicturesBean {

            private String thumbImgUrl;
            private String imgUrl;

            public String getThumbImgUrl() {
                return thumbImgUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
