/*
 * One job's details, read-only: positionName, positionTypeFirstName, address, viewCount, salary,
 * introduction, jobCount, endDate, a welfare list and id.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class WorkDetailsBean {

    private String positionName;
    private String positionTypeFirstName;
    private String address;
    private String viewCount;
    private String salary;
    private String introduction;
    private String jobCount;
    /**
     * endDate and jobCount are text; nothing here parses or compares them.
     */
    private String endDate;
    /**
     * getWelfare returns this list itself, or null if never filled in, so callers should check
     * before iterating.
     */
    private List<String> welfare;
    private String id;

    public String getPositionName() {
        return positionName;
    }

    public String getPositionTypeFirstName() {
        return positionTypeFirstName;
    }

    public String getAddress() {
        return address;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getSalary() {
        return salary;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getJobCount() {
        return jobCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<String> getWelfare() {
        return welfare;
    }

    public String getId() {
        return id;
    }
}
