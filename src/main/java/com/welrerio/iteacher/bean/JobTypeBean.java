/*
 * A named, typed option with a selection flag; the flag is the only field that can change after
 * construction.
 */
package com.welrerio.iteacher.bean;

public class JobTypeBean {

    private String name;
    private boolean flag;
    private String type;

    /**
     * Leaves name and type null and flag false, for code that fills the fields without calling the
     * other constructor.
     */
    public JobTypeBean() {
    }

    public JobTypeBean(String name, boolean flag, String type) {
        this.name = name;
        this.flag = flag;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }
}
