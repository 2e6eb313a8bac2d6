/*
 * Describes one picture by display value, original value, type, width and height, all Strings.
 * Because it is Serializable it can be put in a Bundle or an Intent extra. With no setters it
 * keeps whatever the constructor was given.
 */
package com.welrerio.iteacher.activityNew.question.bean;

import java.io.Serializable;

public class PhotoCoBean implements Serializable {

    private String value;
    private String originalValue;
    private String type;
    private String height;
    private String width;

    /**
     * Stores each argument as given, nulls included.
     */
    public PhotoCoBean(String value, String originalValue, String type, String height, String width) {
        this.value = value;
        this.originalValue = originalValue;
        this.type = type;
        this.height = height;
        this.width = width;
    }

    /**
     * A plain picture is its own original.
     */
    public PhotoCoBean(String imgUrl, String type, String height, String width) {
        this(imgUrl, imgUrl, type, height, width);
    }

    public String getValue() {
        return value;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public String getType() {
        return type;
    }

    public String getHeight() {
        return height;
    }

    public String getWidth() {
        return width;
    }
}
