/*
 * Collects the option lists for a filter screen: hot recommendations, categories, education, job
 * nature, salary type, school type and work years. Every list is read-only and every entry holds
 * plain strings. Nothing in this class records which option is chosen, so that state has to be
 * kept in another object.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class FiterDataBean {

    /**
     * Hot recommendations carry only a name, with no id or value alongside it.
     */
    private List<HotRecommendBean> hotRecommend;
    private List<CategoryListBean> categoryList;
    private List<EducationBean> education;
    private List<JobNatureBean> jobNature;
    private List<SalaryTypeBean> salaryType;
    private List<SchoolTypeBean> schoolType;
    private List<WorkYearBean> workYear;

    public List<HotRecommendBean> getHotRecommend() {
        return hotRecommend;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<EducationBean> getEducation() {
        return education;
    }

    public List<JobNatureBean> getJobNature() {
        return jobNature;
    }

    public List<SalaryTypeBean> getSalaryType() {
        return salaryType;
    }

    public List<SchoolTypeBean> getSchoolType() {
        return schoolType;
    }

    public List<WorkYearBean> getWorkYear() {
        return workYear;
    }

    /**
     * Categories pair a name with an id, unlike the other option types, which pair text with a
     * value.
     */
    public static class CategoryListBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * EducationBean, JobNatureBean, SalaryTypeBean, SchoolTypeBean and WorkYearBean have the same
     * text and value shape but are separate types. Code written for one cannot take a list of
     * another without conversion.
     */
    public static class EducationBean {

        private String text;
        /**
         * value is a String here, while EduAcBean holds its education value as an int, so values
         * moved between the two need conversion.
         */
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class HotRecommendBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class JobNatureBean {

        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class SalaryTypeBean {

        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class SchoolTypeBean {

        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class WorkYearBean {

        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
