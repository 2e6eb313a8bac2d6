/*
 * Holds a paged list of user rows. DataBean pairs the nextPageIndex text with rows, and each row
 * gives userId, imgUrl, subjectstext, userName, sex and isAttention. isAttention is the only field
 * with a setter, so a row's attention text can be replaced in place while the list stays as
 * received.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import java.util.List;

public class TeacherModelProjectBean {

    public static class DataBean {

        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        /**
         * Returns the stored list itself, null if never filled, so a setIsAttention call on one of
         * its rows is seen by anyone holding the same list.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String userId;
            private String imgUrl;
            private String subjectstext;
            private String userName;
            private String sex;
            private String isAttention;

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

            public String getSex() {
                return sex;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }
        }
    }
}
