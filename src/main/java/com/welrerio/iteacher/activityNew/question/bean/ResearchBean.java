/*
 * Holds a category user count, a show flag and a list of entries that each carry only a user
 * picture url. All of them are read-only Strings.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.util.List;

public class ResearchBean {

    public static class DataBean {

        private String categoryUserCount;
        /**
         * A String, not a boolean, so a check on it has to compare text.
         */
        private String isShow;
        private List<CategoryListBean> categoryList;

        public String getCategoryUserCount() {
            return categoryUserCount;
        }

        public String getIsShow() {
            return isShow;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public static class CategoryListBean {

            private String userImgUrl;

            public String getUserImgUrl() {
                return userImgUrl;
            }
        }
    }
}
