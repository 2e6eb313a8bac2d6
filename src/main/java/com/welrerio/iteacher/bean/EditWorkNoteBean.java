/*
 * Carries the same three option fields, text, value and a string selection mark, but all are
 * read-only here.
 */
package com.welrerio.iteacher.bean;

public class EditWorkNoteBean {

    private String text;
    private String value;
    private String isSelect;

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public String getIsSelect() {
        return isSelect;
    }
}
