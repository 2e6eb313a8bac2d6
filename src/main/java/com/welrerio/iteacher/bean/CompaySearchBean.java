/*
 * Holds one company search result as a single read-only name.
 */
package com.welrerio.iteacher.bean;

public class CompaySearchBean {

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }
}
