/*
 * DataBean groups three choices, gradeid, subjectid and publishing, each its own nested type
 * holding a text and an id String, all read-only.
 */
package com.welrerio.iteacher.bean;

public class UpListParamBean {

    public static class DataBean {

        /**
         * Any of the three may be null if it was never filled in, so callers should check before
         * calling getText or getId.
         */
        private GradeidBean gradeid;
        private SubjectidBean subjectid;
        private PublishingBean publishing;

        public GradeidBean getGradeid() {
            return gradeid;
        }

        public SubjectidBean getSubjectid() {
            return subjectid;
        }

        public PublishingBean getPublishing() {
            return publishing;
        }

        /**
         * GradeidBean, SubjectidBean and PublishingBean have the same fields but are separate
         * types, so one cannot be passed where another is expected.
         */
        public static class GradeidBean {

            private String text;
            private String id;

            public String getText() {
                return text;
            }

            public String getId() {
                return id;
            }
        }

        public static class SubjectidBean {

            private String text;
            private String id;

            public String getText() {
                return text;
            }

            public String getId() {
                return id;
            }
        }

        public static class PublishingBean {

            private String text;
            private String id;

            public String getText() {
                return text;
            }

            public String getId() {
                return id;
            }
        }
    }
}
