/*
 * Read-only holder of an id and a name, exposed through getters with no setters.
 */
package com.welrerio.iteacher.activityNew.fragment.bean;

public class LevelTwoListBean {

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
