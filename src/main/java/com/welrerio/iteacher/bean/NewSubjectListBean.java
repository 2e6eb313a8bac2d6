/*
 * The outer class carries no fields; its static nested DataBean holds an id and an image name,
 * exposed by getters only.
 */
package com.welrerio.iteacher.bean;

public class NewSubjectListBean {

    public static class DataBean {

        private String id;
        private String imageName;

        public String getId() {
            return id;
        }

        public String getImageName() {
            return imageName;
        }
    }
}
