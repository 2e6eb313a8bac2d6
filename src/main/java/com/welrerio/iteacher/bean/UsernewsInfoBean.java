/*
 * DataBean holds read-only profile texts: userDiyName, sexText, sex, cityName, signature and
 * subjectsText.
 */
package com.welrerio.iteacher.bean;

public class UsernewsInfoBean {

    public static class DataBean {

        private String userDiyName;
        /**
         * sexText and sex are separate fields; nothing here ties one to the other.
         */
        private String sexText;
        private String cityName;
        private String signature;
        /**
         * subjectsText is one String, not a list.
         */
        private String subjectsText;
        private String sex;

        public String getUserDiyName() {
            return userDiyName;
        }

        public String getSexText() {
            return sexText;
        }

        public String getCityName() {
            return cityName;
        }

        public String getSignature() {
            return signature;
        }

        public String getSubjectsText() {
            return subjectsText;
        }

        public String getSex() {
            return sex;
        }
    }
}
