/*
 * Flat, mostly read-only record of status, realName, a certification status message, jobNature,
 * birthday, education, positionType, salary, skillRequire, workYear, positionName, clickAuthStatus
 * and two manager experience fields, all Strings.
 */
package com.welrerio.iteacher.bean;

public class UserMsgBean {

    private String status;
    private String realName;
    private String certificationRecordStatusMessage;
    private String jobNature;
    /**
     * birthday is text and is never parsed or checked as a date here.
     */
    private String birthday;
    private String education;
    private String positionType;
    private String salary;
    /**
     * skillRequire is a single String, not a list like those in SkillBean; any splitting is up to
     * the caller.
     */
    private String skillRequire;
    private String workYear;
    /**
     * positionName, ismanagerexperience and managerexperience are the only fields with setters.
     */
    private String positionName;
    /**
     * ismanagerexperience and managerexperience are set separately; changing one does not update
     * the other.
     */
    private String ismanagerexperience;
    private String clickAuthStatus;
    private String managerexperience;

    public String getStatus() {
        return status;
    }

    public String getRealName() {
        return realName;
    }

    public String getCertificationRecordStatusMessage() {
        return certificationRecordStatusMessage;
    }

    public String getJobNature() {
        return jobNature;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEducation() {
        return education;
    }

    public String getPositionType() {
        return positionType;
    }

    public String getSalary() {
        return salary;
    }

    public String getSkillRequire() {
        return skillRequire;
    }

    public String getWorkYear() {
        return workYear;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getIsmanagerexperience() {
        return ismanagerexperience;
    }

    public void setIsmanagerexperience(String ismanagerexperience) {
        this.ismanagerexperience = ismanagerexperience;
    }

    public String getClickAuthStatus() {
        return clickAuthStatus;
    }

    public String getManagerexperience() {
        return managerexperience;
    }

    public void setManagerexperience(String managerexperience) {
        this.managerexperience = managerexperience;
    }
}
