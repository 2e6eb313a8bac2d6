/*
 * Holds the option lists for a profile form: picationName plus three lists. positionType entries
 * carry id, name and iconUrl, while education and schoolType entries carry value and text. Every
 * entry has an isSelect text flag. Position and education entries have a setter for it and
 * schoolType entries do not, so only the first two kinds can be toggled through their methods.
 */
package com.welrerio.iteacher.activityNew.users.bean;

import java.util.List;

public class PerfectInformationBean {

    public static class DataBean {

        private String picationName;
        private List<PositionTypeBean> positionType;
        private List<EducationBean> education;
        private List<SchoolTypeBean> schoolType;

        public String getPicationName() {
            return picationName;
        }

        public List<PositionTypeBean> getPositionType() {
            return positionType;
        }

        public List<EducationBean> getEducation() {
            return education;
        }

        public List<SchoolTypeBean> getSchoolType() {
            return schoolType;
        }

        public static class PositionTypeBean {

            private String id;
            private String name;
            private String iconUrl;
            /**
             * isSelect is a String, not a boolean, so a selection check compares text, and a null
             * isSelect must be handled before calling equals on it, or a NullPointerException
             * follows.
             */
            private String isSelect;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }
        }

        public static class EducationBean {

            private String value;
            private String text;
            private String isSelect;

            public String getValue() {
                return value;
            }

            public String getText() {
                return text;
            }

            public String getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(String isSelect) {
                this.isSelect = isSelect;
            }
        }

        public static class SchoolTypeBean {

            private String value;
            private String text;
            /**
             * This isSelect has no setter, so it keeps whatever value it was filled with.
             */
            private String isSelect;

            public String getValue() {
                return value;
            }

            public String getText() {
                return text;
            }

            public String getIsSelect() {
                return isSelect;
            }
        }
    }
}
