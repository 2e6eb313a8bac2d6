/*
 * Holds the filter choices that have been made, with a getter and a setter for each. It implements
 * Serializable, so it can travel through Java serialization. Every field is a string, including
 * the least salary.
 */
package com.welrerio.iteacher.bean;

import java.io.Serializable;

public class FitterResuitBean implements Serializable {

    /**
     * The least salary is text, so a numeric comparison needs parsing first; for example, "3000"
     * becomes 3000.
     */
    private String leastSalary;
    /**
     * positionTypeFirst and schoolType start as empty strings, while the other six fields start as
     * null. Code that tests for an unset filter must therefore accept both null and "".
     */
    private String positionTypeFirst = "";
    private String workYear;
    private String jobNature;
    private String education;
    private String searchName;
    private String salaryType;
    private String schoolType = "";

    public String getLeastSalary() {
        return leastSalary;
    }

    public void setLeastSalary(String leastSalary) {
        this.leastSalary = leastSalary;
    }

    public String getPositionTypeFirst() {
        return positionTypeFirst;
    }

    public void setPositionTypeFirst(String positionTypeFirst) {
        this.positionTypeFirst = positionTypeFirst;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public String getJobNature() {
        return jobNature;
    }

    public void setJobNature(String jobNature) {
        this.jobNature = jobNature;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }
}
