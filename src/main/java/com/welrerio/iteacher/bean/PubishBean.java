/*
 * Holds one editable record of text fields (position, location, address, salary bounds,
 * introduction) and option lists whose items each carry an isSelect string marking the chosen
 * entries. Choosing an option changes state only inside a list item, through setIsSelect, because
 * the list getters hand back the stored list itself. Some values, such as salary, jobNature and
 * the counts, have getters only and keep whatever they were filled with, while their editable
 * neighbours have setters. The outer class and every nested item class are Serializable, so the
 * whole tree can go through Java serialization, provided the list objects themselves are
 * serializable.
 */
package com.welrerio.iteacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed version depends on the class's fields and
 * members; adding, removing or retyping one makes previously serialized instances fail to read
 * back.
 */
public class PubishBean implements Serializable {

    /**
     * The skill and honor lists pair a name with isSelect; the getters return the stored lists, so
     * edits to their items show up in this object.
     */
    private List<SkillRequireInfoBean> skillRequireInfo;
    private List<HonorRequireInfoBean> honorRequireInfo;
    /**
     * Holds names only, with no isSelect, unlike the requirement lists above it.
     */
    private List<MySkillHonorInfoBean> mySkillHonorInfo;
    private String introduction;
    private List<EducationListBean> educationList;
    private List<SchoolTypeListBean> schoolTypeList;
    private List<JobNatureListBean> jobNatureList;
    /**
     * Province and city are each kept as an id and name pair; setting one half does not update the
     * other, and nothing here keeps them matched.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String address;
    private List<WelfareListBean> welfareList;
    /**
     * The expiry date and job count stay as text, with no format or range check here.
     */
    private String expireDate;
    private String jobCount;
    private List<IsOpenListBean> isOpenList;
    /**
     * isHaveTemplate has no setter, so it keeps whatever value the object arrived with.
     */
    private String isHaveTemplate;
    private String positionName;
    /**
     * The fields from jobNature to isUse are read-only here; to change the chosen job nature, work
     * year, education or salary type, the matching list item's isSelect is what can be edited.
     */
    private String jobNature;
    private String salary;
    private String workYear;
    private String education;
    /**
     * The counts are strings, so parsing them for arithmetic throws NumberFormatException on null
     * or non-numeric text.
     */
    private String skillRequireCount;
    private String welfareListCount;
    private String isOpenText;
    private String isUse;
    /**
     * leastSalary and mostSalary have setters and are kept apart from salary, which has none; no
     * check here orders the two bounds, so a least of "8000" and a most of "5000" are stored as
     * given.
     */
    private String leastSalary;
    private List<WorkYearListBean> workYearList;
    private List<SalaryTypeListBean> salaryTypeList;
    private String mostSalary;

    /**
     * Returns the stored reference, not a copy; it is null when never set, and iterating it then
     * throws NullPointerException.
     */
    public List<SkillRequireInfoBean> getSkillRequireInfo() {
        return skillRequireInfo;
    }

    /**
     * Replaces the list reference outright; items are not copied or merged, and null is accepted.
     */
    public void setSkillRequireInfo(List<SkillRequireInfoBean> skillRequireInfo) {
        this.skillRequireInfo = skillRequireInfo;
    }

    public List<HonorRequireInfoBean> getHonorRequireInfo() {
        return honorRequireInfo;
    }

    public void setHonorRequireInfo(List<HonorRequireInfoBean> honorRequireInfo) {
        this.honorRequireInfo = honorRequireInfo;
    }

    public List<MySkillHonorInfoBean> getMySkillHonorInfo() {
        return mySkillHonorInfo;
    }

    public void setMySkillHonorInfo(List<MySkillHonorInfoBean> mySkillHonorInfo) {
        this.mySkillHonorInfo = mySkillHonorInfo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<EducationListBean> getEducationList() {
        return educationList;
    }

    public void setEducationList(List<EducationListBean> educationList) {
        this.educationList = educationList;
    }

    public List<SchoolTypeListBean> getSchoolTypeList() {
        return schoolTypeList;
    }

    public void setSchoolTypeList(List<SchoolTypeListBean> schoolTypeList) {
        this.schoolTypeList = schoolTypeList;
    }

    public List<JobNatureListBean> getJobNatureList() {
        return jobNatureList;
    }

    public void setJobNatureList(List<JobNatureListBean> jobNatureList) {
        this.jobNatureList = jobNatureList;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<WelfareListBean> getWelfareList() {
        return welfareList;
    }

    public void setWelfareList(List<WelfareListBean> welfareList) {
        this.welfareList = welfareList;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getJobCount() {
        return jobCount;
    }

    public void setJobCount(String jobCount) {
        this.jobCount = jobCount;
    }

    public List<IsOpenListBean> getIsOpenList() {
        return isOpenList;
    }

    public void setIsOpenList(List<IsOpenListBean> isOpenList) {
        this.isOpenList = isOpenList;
    }

    public String getIsHaveTemplate() {
        return isHaveTemplate;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getJobNature() {
        return jobNature;
    }

    public String getSalary() {
        return salary;
    }

    public String getWorkYear() {
        return workYear;
    }

    public String getEducation() {
        return education;
    }

    public String getSkillRequireCount() {
        return skillRequireCount;
    }

    public String getWelfareListCount() {
        return welfareListCount;
    }

    public String getIsOpenText() {
        return isOpenText;
    }

    public String getIsUse() {
        return isUse;
    }

    public String getLeastSalary() {
        return leastSalary;
    }

    public void setLeastSalary(String leastSalary) {
        this.leastSalary = leastSalary;
    }

    public List<WorkYearListBean> getWorkYearList() {
        return workYearList;
    }

    public void setWorkYearList(List<WorkYearListBean> workYearList) {
        this.workYearList = workYearList;
    }

    public List<SalaryTypeListBean> getSalaryTypeList() {
        return salaryTypeList;
    }

    public void setSalaryTypeList(List<SalaryTypeListBean> salaryTypeList) {
        this.salaryTypeList = salaryTypeList;
    }

    public String getMostSalary() {
        return mostSalary;
    }

    public void setMostSalary(String mostSalary) {
        this.mostSalary = mostSalary;
    }

    /**
     * An option item with read-only text and value and a string isSelect marker, which is the only
     * field that can change.
     */
    public static class EducationListBean implements Serializable {

        private String isSelect;
        private String text;
        private String value;

        public String getIsSelect() {
            return isSelect;
        }

        /**
         * Nothing here clears the isSelect of the other items, so a single choice across the list
         * depends on the caller resetting the rest.
         */
        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Both name and isSelect are settable, so items of this kind can be created or renamed in
     * place, unlike the option items whose text is fixed.
     */
    public static class HonorRequireInfoBean implements Serializable {

        private String isSelect;
        private String name;

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Carries no value field, only text beside a settable isSelect.
     */
    public static class IsOpenListBean implements Serializable {

        private String text;
        private String isSelect;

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

    public static class JobNatureListBean implements Serializable {

        private String text;
        private String isSelect;
        private String value;

        public String getText() {
            return text;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Must be Serializable because writing the outer object writes each list element too, and a
     * non-serializable element throws NotSerializableException.
     */
    public static class MySkillHonorInfoBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Has the same shape as JobNatureListBean: read-only text and value, and a settable isSelect.
     */
    public static class SalaryTypeListBean implements Serializable {

        private String text;
        private String isSelect;
        private String value;

        public String getText() {
            return text;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getValue() {
            return value;
        }
    }

    public static class SchoolTypeListBean implements Serializable {

        private String isSelect;
        private String text;
        private String value;

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class SkillRequireInfoBean implements Serializable {

        private String isSelect;
        private String name;

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Like the skill and honor items, both name and isSelect are settable.
     */
    public static class WelfareListBean implements Serializable {

        private String isSelect;
        private String name;

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A work-year option with read-only value and text, and isSelect settable as a string marker.
     */
    public static class WorkYearListBean implements Serializable {

        private String isSelect;
        private String value;
        private String text;

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}
