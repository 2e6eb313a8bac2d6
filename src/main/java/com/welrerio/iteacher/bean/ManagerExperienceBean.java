/*
 * Pairs a string flag with a string value through getters and setters; both start null, and
 * neither setter touches the other field.
 */
package com.welrerio.iteacher.bean;

public class ManagerExperienceBean {

    private String ismanagerExperience;
    private String managerExperience;

    public String getIsmanagerExperience() {
        return ismanagerExperience;
    }

    public void setIsmanagerExperience(String ismanagerExperience) {
        this.ismanagerExperience = ismanagerExperience;
    }

    public String getManagerExperience() {
        return managerExperience;
    }

    public void setManagerExperience(String managerExperience) {
        this.managerExperience = managerExperience;
    }
}
