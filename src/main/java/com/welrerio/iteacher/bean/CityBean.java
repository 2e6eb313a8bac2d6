/*
 * Holds one city as an id and a name, both read-only text.
 */
package com.welrerio.iteacher.bean;

public class CityBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
