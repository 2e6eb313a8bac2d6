/*
 * Holds one name string, which can be read but not set here.
 */
package com.welrerio.iteacher.bean;

public class SkilSearhBean {

    private String name;

    public String getName() {
        return name;
    }
}
