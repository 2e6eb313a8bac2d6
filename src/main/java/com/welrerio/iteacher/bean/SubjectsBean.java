/*
 * DataBean holds two lists: mySubject, flat entries of name and categoryId, and subject, a
 * two-level tree whose SubjectBean groups each name a list of ChildrenListBean entries with name
 * and id.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class SubjectsBean {

    public static class DataBean {

        private List<MySubjectBean> mySubject;
        private List<SubjectBean> subject;

        public List<MySubjectBean> getMySubject() {
            return mySubject;
        }

        public List<SubjectBean> getSubject() {
            return subject;
        }

        /**
         * MySubjectBean has setters for both fields, so entries can be built or renamed in code.
         */
        public static class MySubjectBean {

            private String name;
            private String categoryId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }
        }

        /**
         * SubjectBean itself has no setters; only its children can be changed in place.
         */
        public static class SubjectBean {

            private String name;
            private List<ChildrenListBean> childrenList;

            public String getName() {
                return name;
            }

            /**
             * Returns the list itself, so adding or removing through it changes this group; null
             * if never filled in.
             */
            public List<ChildrenListBean> getChildrenList() {
                return childrenList;
            }

            public static class ChildrenListBean {

                private String name;
                private String id;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
