/*
 * Holds timeShow and timeUp as plain strings; neither is parsed or derived from the other, and
 * both start null.
 */
package com.welrerio.iteacher.bean;

public class TimeBean {


    private String timeShow;
    private String timeUp;

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public String getTimeUp() {
        return timeUp;
    }

    public void setTimeUp(String timeUp) {
        this.timeUp = timeUp;
    }
}
