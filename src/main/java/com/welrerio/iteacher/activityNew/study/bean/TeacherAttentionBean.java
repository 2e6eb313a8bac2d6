/*
 * Groups user rows under a shared first character. Each DataBean pairs one firstChar with a list
 * of ResultBean rows. Each row carries a name, image, subject text and id, user id, role, mobile,
 * note, sex and an isAttention flag, all as read-only Strings.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import java.util.List;

public class TeacherAttentionBean {

    public static class DataBean {

        /**
         * firstChar is a single label for the whole result list beside it, one label per DataBean.
         */
        private String firstChar;
        private List<ResultBean> result;

        public String getFirstChar() {
            return firstChar;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            private String userName;
            private String imgUrl;
            /**
             * isAttention has no setter on this type, unlike the isAttention of
             * TeacherModelProjectBean and TeacherModelCoureListBean, so it cannot be changed
             * through this class's methods.
             */
            private String isAttention;
            private String subjectstext;
            private String subjectsId;
            private String userId;
            private String role;
            private String mobile;
            private String note;
            private String sex;

            public String getUserName() {
                return userName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public String getSubjectstext() {
                return subjectstext;
            }

            public String getSubjectsId() {
                return subjectsId;
            }

            public String getUserId() {
                return userId;
            }

            public String getRole() {
                return role;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNote() {
                return note;
            }

            public String getSex() {
                return sex;
            }
        }
    }
}
