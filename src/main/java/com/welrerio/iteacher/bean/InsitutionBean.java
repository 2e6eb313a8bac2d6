/*
 * Collects an institution's details: three picture ids, full and short names, type and nature
 * fields, province and city ids and a street address. Every field has a getter and a setter, so
 * the bean can be built up one field at a time. No setter checks its input, so null or empty
 * values pass through unchanged.
 */
package com.welrerio.iteacher.bean;

public class InsitutionBean {

    /**
     * Pictures are held as ids, not as URLs or file data.
     */
    private String logoPictureId;
    private String licPictureId;
    private String schoolLicPictureId;
    private String name;
    private String shortName;
    /**
     * companyTypeFirst and companyType are separate strings, and setting one leaves the other
     * unchanged.
     */
    private String companyTypeFirst;
    private String companyType;
    private String companyNature;
    /**
     * Province and city are stored as ids, while the address is free text.
     */
    private String provinceId;
    private String cityId;
    private String address;

    public String getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(String logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public String getLicPictureId() {
        return licPictureId;
    }

    public void setLicPictureId(String licPictureId) {
        this.licPictureId = licPictureId;
    }

    public String getSchoolLicPictureId() {
        return schoolLicPictureId;
    }

    public void setSchoolLicPictureId(String schoolLicPictureId) {
        this.schoolLicPictureId = schoolLicPictureId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCompanyTypeFirst() {
        return companyTypeFirst;
    }

    public void setCompanyTypeFirst(String companyTypeFirst) {
        this.companyTypeFirst = companyTypeFirst;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
