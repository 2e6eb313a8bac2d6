/*
 * Wraps one id string, readable through getId and never set by this class.
 */
package com.welrerio.iteacher.activityNew.company.bean;

public class MultUploadImagesBean {

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
