/*
 * Holds percent and isSign as read-only Strings in DataBean; a percent such as "50" must be parsed
 * before it is used as a number.
 */
package com.welrerio.iteacher.activityNew.users.bean;

public class SignBean {

    public static class DataBean {

        private String percent;
        private String isSign;

        public String getPercent() {
            return percent;
        }

        public String getIsSign() {
            return isSign;
        }
    }
}
