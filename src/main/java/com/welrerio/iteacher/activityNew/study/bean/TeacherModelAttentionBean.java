/*
 * Holds one user's profile fields in DataBean: userId, imgUrl, subjectstext, userName, note and
 * sex, all Strings with getters only. It matches the profile part of TeacherAttentionBean's
 * ResultBean without isAttention, role, mobile or subjectsId.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class TeacherModelAttentionBean {

    public static class DataBean {

        private String userId;
        private String imgUrl;
        private String subjectstext;
        private String userName;
        private String note;
        private String sex;

        public String getUserId() {
            return userId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSubjectstext() {
            return subjectstext;
        }

        public String getUserName() {
            return userName;
        }

        public String getNote() {
            return note;
        }

        public String getSex() {
            return sex;
        }
    }
}
