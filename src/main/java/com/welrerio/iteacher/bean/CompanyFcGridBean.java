/*
 * Holds one grid image as a single read-only thumbnail link.
 */
package com.welrerio.iteacher.bean;

public class CompanyFcGridBean {

    private String thumbImgUrl;

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }
}
