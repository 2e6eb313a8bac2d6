/*
 * Holds a list of menu entries, each with a title, contents text, an image string and an href, all
 * Strings. Nothing here has a setter, so every field keeps the value it was filled with, and an
 * unfilled one reads as null.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.util.List;

public class FindTeacherStudyBean {

    /**
     * Static, so it can be created and filled without an instance of the outer class.
     */
    public static class DataBean {

        private List<MenuListBean> menuList;

        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        public static class MenuListBean {

            private String title;
            private String contents;
            private String image;
            private String href;

            public String getTitle() {
                return title;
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
