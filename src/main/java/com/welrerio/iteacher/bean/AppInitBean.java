/*
 * Groups two slide entries, a person slide and a job slide. Each is an image link plus an object
 * type and value pair, all read-only text.
 */
package com.welrerio.iteacher.bean;

public class AppInitBean {

    private PersonSlideBean personSlide;
    private JobSlideBean jobSlide;

    public PersonSlideBean getPersonSlide() {
        return personSlide;
    }

    public JobSlideBean getJobSlide() {
        return jobSlide;
    }

    /**
     * Has the same three fields as PersonSlideBean but is a separate type, so the compiler keeps
     * the two slides from being mixed up.
     */
    public static class JobSlideBean {

        private String imgUrl;
        private String objType;
        private String objValue;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getObjType() {
            return objType;
        }

        public String getObjValue() {
            return objValue;
        }
    }

    public static class PersonSlideBean {

        private String imgUrl;
        private String objType;
        private String objValue;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getObjType() {
            return objType;
        }

        public String getObjValue() {
            return objValue;
        }
    }
}
