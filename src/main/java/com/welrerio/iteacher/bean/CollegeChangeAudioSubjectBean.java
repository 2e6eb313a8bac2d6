/*
 * Wraps one audio subject entry in a nested DataBean; the outer class has no fields of its own.
 */
package com.welrerio.iteacher.bean;

public class CollegeChangeAudioSubjectBean {

    public static class DataBean {

        private String coverPicture;
        private String lastName;
        private String teacher;
        private String time;
        /**
         * Count and price are text, so a caller that needs a number must parse them and handle a
         * null or non-numeric value.
         */
        private String audioTotalCount;
        private String price;
        private String id;

        public String getCoverPicture() {
            return coverPicture;
        }

        public String getLastName() {
            return lastName;
        }

        public String getTeacher() {
            return teacher;
        }

        public String getTime() {
            return time;
        }

        public String getAudioTotalCount() {
            return audioTotalCount;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }
}
