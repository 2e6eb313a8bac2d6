/*
 * Holds one page of recruiter cards as read-only data. DataBean carries the next page index and a
 * list of RowsBean rows, and each row is a set of strings with getters only. No constructor or
 * setter in this class assigns a field, so every getter returns null unless the field is filled
 * from outside by reflection. The outer class has no members besides the nested type.
 */
package com.welrerio.iteacher.activityNew.school.bean;

import java.util.List;

public class RecruitersBean {

    public static class DataBean {

        /**
         * Kept as text, so any caller that pages by number has to parse it and handle null first.
         */
        private String nextPageIndex;
        private List<RowsBean> rows;

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean; it is
         * null if never set.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String id;
            private String jobHunterKey;
            private String coverPicture;
            private String imgUrl;
            private String positionTypeName;
            private String positionName;
            private String diyName;
            private String schoolType;
            /**
             * Cover height and width are strings, so any size or aspect-ratio math must parse them
             * and cope with null or non-numeric text.
             */
            private String coverHeight;
            private String coverWidth;

            public String getId() {
                return id;
            }

            public String getJobHunterKey() {
                return jobHunterKey;
            }

            public String getCoverPicture() {
                return coverPicture;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getPositionTypeName() {
                return positionTypeName;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getDiyName() {
                return diyName;
            }

            public String getSchoolType() {
                return schoolType;
            }

            public String getCoverHeight() {
                return coverHeight;
            }

            public String getCoverWidth() {
                return coverWidth;
            }
        }
    }
}
