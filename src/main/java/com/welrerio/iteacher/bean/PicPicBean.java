/*
 * A Serializable, read-only pair of an id and a path string; changing its fields changes its
 * computed serial version.
 */
package com.welrerio.iteacher.bean;

import java.io.Serializable;

public class PicPicBean implements Serializable {

    private String id;
    private String allPath;

    public String getId() {
        return id;
    }

    public String getAllPath() {
        return allPath;
    }
}
