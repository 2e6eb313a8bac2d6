/*
 * Holds auth fields, review fields and an activityUrl, all strings that start null. Setters store
 * values as given, and the class does not tie any status to its message.
 */
package com.welrerio.iteacher.bean;

public class authEbticatestatusBaen {

    /**
     * Role and status are kept as String, so compare them with equals rather than ==; a null value
     * needs handling first.
     */
    private String authRole;
    private String authStatus;
    private String msg;
    private String reviewStatus;
    private String reviewMsg;
    private String activityUrl;

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReviewMsg() {
        return reviewMsg;
    }

    public void setReviewMsg(String reviewMsg) {
        this.reviewMsg = reviewMsg;
    }

    public String getAuthRole() {
        return authRole;
    }

    public void setAuthRole(String authRole) {
        this.authRole = authRole;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
