/*
 * One audio subject with a name, an end time and an id, all read-only strings inside an otherwise
 * empty outer class.
 */
package com.welrerio.iteacher.bean;

public class MyAudioSubjectBean {

    public static class DataBean {

        private String name;
        private String endTime;
        private String audioSubjectId;

        public String getName() {
            return name;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAudioSubjectId() {
            return audioSubjectId;
        }
    }
}
