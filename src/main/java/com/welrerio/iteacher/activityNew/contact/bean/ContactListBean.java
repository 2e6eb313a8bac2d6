/*
 * Holds one contact row. The ids, display name, image address, date and sex can only be read,
 * while news, number and isAttention have setters, so a row already shown can be updated in place.
 */
package com.welrerio.iteacher.activityNew.contact.bean;

public class ContactListBean {

    public static class DataBean {

        private String id;
        private String diyName;
        private String imgUrl;
        private String date;
        private String news;
        private String number;
        private String sex;
        /**
         * isAttention is a string, not a boolean; this class neither checks nor limits its value.
         */
        private String isAttention;
        private String userId;

        public String getId() {
            return id;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDate() {
            return date;
        }

        public String getNews() {
            return news;
        }

        public void setNews(String news) {
            this.news = news;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSex() {
            return sex;
        }

        public String getIsAttention() {
            return isAttention;
        }

        /**
         * Only news, number and isAttention can change after the object is filled; every other
         * field keeps the value it was loaded with.
         */
        public void setIsAttention(String isAttention) {
            this.isAttention = isAttention;
        }

        public String getUserId() {
            return userId;
        }
    }
}
