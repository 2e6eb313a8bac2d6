/*
 * Holds one work-experience entry as twenty-one String fields with plain getters and setters and
 * no logic between them. Twenty of those fields start as an empty string, so a fresh instance
 * returns "" rather than null from their getters, yet every setter accepts null and stores it.
 * salaryStr is the only field without an initializer and so starts null. Several values come in
 * pairs of a raw field and a Str or Label companion, and the class never keeps a pair in step.
 */
package com.welrerio.iteacher.bean;

public class WorkExperienceDetailBean {

    private String id="";
    private String isEducation="";
    /**
     * isEducationStr is separate from isEducation; setting one leaves the other unchanged.
     */
    private String isEducationStr="";
    private String companyLogo="";
    private String companyName="";
    private String companyNature="";
    private String companyNatureStr="";
    /**
     * beginDate, endDate and workDateStr are independent strings; workDateStr is not computed from
     * the two dates here, and no order between begin and end is checked.
     */
    private String beginDate="";
    private String endDate="";
    private String workDateStr="";
    private String positionName="";
    /**
     * positionTypeFirst, positionType and positionTypeStr are three separate fields with no link
     * kept between them.
     */
    private String positionTypeFirst="";
    private String positionType="";
    private String positionTypeStr="";
    private String salaryType="";
    private String salary="";
    /**
     * No initializer, so getSalaryStr returns null until setSalaryStr runs, unlike the
     * empty-string defaults around it; check for null before calling methods on it.
     */
    private String salaryStr;
    private String positionDescription="";
    /**
     * Each Label field sits beside its description field and is set on its own; neither is filled
     * from the other.
     */
    private String positionDescriptionLabel="";
    private String gradeDescription="";
    private String gradeDescriptionLabel="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsEducation() {
        return isEducation;
    }

    public void setIsEducation(String isEducation) {
        this.isEducation = isEducation;
    }

    public String getIsEducationStr() {
        return isEducationStr;
    }

    public void setIsEducationStr(String isEducationStr) {
        this.isEducationStr = isEducationStr;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getCompanyNatureStr() {
        return companyNatureStr;
    }

    public void setCompanyNatureStr(String companyNatureStr) {
        this.companyNatureStr = companyNatureStr;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getWorkDateStr() {
        return workDateStr;
    }

    public void setWorkDateStr(String workDateStr) {
        this.workDateStr = workDateStr;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionTypeFirst() {
        return positionTypeFirst;
    }

    public void setPositionTypeFirst(String positionTypeFirst) {
        this.positionTypeFirst = positionTypeFirst;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public String getPositionTypeStr() {
        return positionTypeStr;
    }

    public void setPositionTypeStr(String positionTypeStr) {
        this.positionTypeStr = positionTypeStr;
    }

    public String getSalaryType() {
        return salaryType;
    }

    public void setSalaryType(String salaryType) {
        this.salaryType = salaryType;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalaryStr() {
        return salaryStr;
    }

    public void setSalaryStr(String salaryStr) {
        this.salaryStr = salaryStr;
    }

    public String getPositionDescription() {
        return positionDescription;
    }

    public void setPositionDescription(String positionDescription) {
        this.positionDescription = positionDescription;
    }

    public String getPositionDescriptionLabel() {
        return positionDescriptionLabel;
    }

    public void setPositionDescriptionLabel(String positionDescriptionLabel) {
        this.positionDescriptionLabel = positionDescriptionLabel;
    }

    public String getGradeDescription() {
        return gradeDescription;
    }

    public void setGradeDescription(String gradeDescription) {
        this.gradeDescription = gradeDescription;
    }

    public String getGradeDescriptionLabel() {
        return gradeDescriptionLabel;
    }

    public void setGradeDescriptionLabel(String gradeDescriptionLabel) {
        this.gradeDescriptionLabel = gradeDescriptionLabel;
    }
}
