/*
 * Stores a single image string through its one setter.
 */
package com.welrerio.iteacher.bean;

public class PicShowBean {

    private String img;

    public void setImg(String img) {
        this.img = img;
    }
}
