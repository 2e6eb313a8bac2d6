/*
 * Holds one header type option by name and id. A boolean flag, unlike the other fields, can be set
 * in place and starts false.
 */
package com.welrerio.iteacher.bean;

public class CompayListHeadTypeBean {

    private boolean flag;
    private String name;
    private String id;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
