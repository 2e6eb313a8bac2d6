/*
 * Holds one bank choice as a value paired with its text.
 */
package com.welrerio.iteacher.bean;

public class BankBean {

    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
