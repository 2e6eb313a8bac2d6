/*
 * Serializable holder of three public strings, all null until assigned directly.
 */
package com.welrerio.iteacher.bean;

import java.io.Serializable;

public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;
    public String iconUrl;
    public String name;
    public String url;


}
