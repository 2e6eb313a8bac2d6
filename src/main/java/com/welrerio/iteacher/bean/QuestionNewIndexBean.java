/*
 * Holds a page header split into month, day and week strings, a URL, and one menu entry with
 * count, contents, image and link; everything is read-only.
 */
package com.welrerio.iteacher.bean;

public class QuestionNewIndexBean {

    public static class DataBean {

        private String url;
        /**
         * The date parts are separate strings, so no parsing or validation of month or day happens
         * here.
         */
        private String month;
        private String day;
        private String week;
        /**
         * Holds one MenuListBean object rather than a list; getMenuList returns null when nothing
         * was filled in.
         */
        private MenuListBean menuList;

        public String getUrl() {
            return url;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getWeek() {
            return week;
        }

        public MenuListBean getMenuList() {
            return menuList;
        }

        public static class MenuListBean {

            private String count;
            private String contents;
            private String image;
            private String href;

            public String getCount() {
                return count;
            }

            public String getContents() {
                return contents;
            }

            public String getImage() {
                return image;
            }

            public String getHref() {
                return href;
            }
        }
    }
}
