/*
 * Holds result, contents and url Strings, read-only; nothing here compares versions or checks the
 * url.
 */
package com.welrerio.iteacher.bean;

public class VersionBean {

    private String result;
    private String contents;
    private String url;

    public String getResult() {
        return result;
    }

    public String getContents() {
        return contents;
    }

    public String getUrl() {
        return url;
    }
}
