/*
 * Model of group choices read from JSON. It holds a category list whose entries carry child
 * groups, plus two flat lists, mycategoryList and recommendCategoryList, whose entries point to a
 * category through categoryId. ChooseGroupAdapterTwo shows ChildrenBean rows and reports the
 * tapped one.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.util.List;

public class AddStudyGroupBean {

    public static class DataBean {

        /**
         * Any of the three lists is null when its key is missing from the JSON.
         */
        private List<CategoryListBean> categoryList;
        private List<MycategoryListBean> mycategoryList;
        private List<RecommendCategoryListBean> recommendCategoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public List<MycategoryListBean> getMycategoryList() {
            return mycategoryList;
        }

        public List<RecommendCategoryListBean> getRecommendCategoryList() {
            return recommendCategoryList;
        }

        /**
         * One category: its name and its list of child groups.
         */
        public static class CategoryListBean {

            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * One group, the row type of ChooseGroupAdapterTwo. Its setters let code build or edit
             * entries besides the parsed ones.
             */
            public static class ChildrenBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Has its own id besides categoryId, and setters for name and categoryId only.
         */
        public static class MycategoryListBean {

            private String id;
            private String name;
            private String categoryId;

            public String getId() {
                return id;
            }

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
         * Only a name and a categoryId, both read-only.
         */
        public static class RecommendCategoryListBean {

            private String name;
            private String categoryId;

            public String getName() {
                return name;
            }

            public String getCategoryId() {
                return categoryId;
            }
        }
    }
}
