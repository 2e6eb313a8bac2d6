/*
 * Holds one bid type: its name, a status and a logo link, all read-only text.
 */
package com.welrerio.iteacher.bean;

public class CompanyBidTypeBean {

    private String bidType;
    private String status;
    private String bidTypeLogo;

    public String getBidType() {
        return bidType;
    }

    public String getStatus() {
        return status;
    }

    public String getBidTypeLogo() {
        return bidTypeLogo;
    }
}
