/*
 * Holds a type string, a name and an int pic, all assigned only in the constructor and then read
 * through getters, since there are no setters.
 */
package com.welrerio.iteacher.activityNew.fragment.bean;

public class MyFragmentTopBean {

    private String type;
    private String name;
    private int pic;

    public MyFragmentTopBean(String type, String name, int pic) {
        this.type = type;
        this.name = name;
        this.pic = pic;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getPic() {
        return pic;
    }
}
