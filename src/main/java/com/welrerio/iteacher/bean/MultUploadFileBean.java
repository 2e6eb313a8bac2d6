/*
 * Holds only the id of one uploaded file.
 */
package com.welrerio.iteacher.bean;

public class MultUploadFileBean {

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
