/*
 * Carries a selected course filter. DataBean holds one SelectedCourseParamBean, which pairs an id
 * with a name for each of gread, subject and publishing. The three nested id/name beans have the
 * same shape but are distinct types, so one cannot be passed where another is expected. All values
 * are read-only strings.
 */
package com.welrerio.iteacher.activityNew.study.bean;

public class BaseListBean {

    public static class DataBean {

        private SelectedCourseParamBean selectedCourseParam;

        public SelectedCourseParamBean getSelectedCourseParam() {
            return selectedCourseParam;
        }

        public static class SelectedCourseParamBean {

            /**
             * Each of the three is null until set, so callers check it before reading id or name.
             */
            private GreadBean gread;
            private SubjectBean subject;
            private PublishingBean publishing;

            public GreadBean getGread() {
                return gread;
            }

            public SubjectBean getSubject() {
                return subject;
            }

            public PublishingBean getPublishing() {
                return publishing;
            }

            /**
             * The id and name are kept as two strings, and nothing here checks that they refer to
             * the same entry.
             */
            public static class GreadBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class SubjectBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class PublishingBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
