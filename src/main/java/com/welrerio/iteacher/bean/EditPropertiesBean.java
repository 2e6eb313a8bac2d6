/*
 * One selectable option with display text, a value and a string selection mark; the mark is the
 * only field a caller can change.
 */
package com.welrerio.iteacher.bean;

public class EditPropertiesBean {

    private String isSelect;
    private String value;
    private String text;

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
