/*
 * Holds one page of rows together with a nextPageIndex string. Each row has an id, an image
 * address, a name, a chapter name and a course count, all read-only strings.
 */
package com.welrerio.iteacher.activityNew.fragment.bean;

import java.util.List;

public class StudyBean {

    public static class DataBean {

        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String id;
            private String imgUrl;
            private String name;
            private String chapterName;
            /**
             * coursecount is a string, so it has to be parsed before any arithmetic.
             */
            private String coursecount;

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public String getChapterName() {
                return chapterName;
            }

            public String getCoursecount() {
                return coursecount;
            }
        }
    }
}
