/*
 * Holds a text and value pair that only reading code sees, plus a boolean flag that starts false
 * and can be set.
 */
package com.welrerio.iteacher.bean;

public class NearbyDistanceBean {

    private boolean flag;
    private String text;
    private String value;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
