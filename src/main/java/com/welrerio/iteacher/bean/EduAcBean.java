/*
 * Carries the education and school type choices together with the current picks. Each choice has
 * display text, an int value and a boolean flag that callers can set to mark it. myEducation is a
 * single int, while mySchoolType is a list of strings, so it can hold several school types.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class EduAcBean {

    private List<EducationBean> education;
    private List<SchoolTypeBean> schoolType;
    private int myEducation;
    /**
     * Entries are strings while SchoolTypeBean.value is an int, so comparing them needs a
     * conversion; for example, String.valueOf(2) gives "2".
     */
    private List<String> mySchoolType;

    public List<EducationBean> getEducation() {
        return education;
    }

    public List<SchoolTypeBean> getSchoolType() {
        return schoolType;
    }

    public int getMyEducation() {
        return myEducation;
    }

    public List<String> getMySchoolType() {
        return mySchoolType;
    }

    public static class EducationBean {

        private String text;
        private boolean flag;
        private int value;

        public String getText() {
            return text;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public int getValue() {
            return value;
        }
    }

    public static class SchoolTypeBean {

        private String text;
        private boolean flag;
        private int value;

        public String getText() {
            return text;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public int getValue() {
            return value;
        }
    }
}
