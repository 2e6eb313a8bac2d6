/*
 * Holds a default keyword and one nested status bean; the nested object is null until
 * setOddJobPositionStatus supplies it, so check it before reading its fields.
 */
package com.welrerio.iteacher.bean;

public class publishJobTypeBean {


    private String defaultKeyword;
    private OddJobPositionStatusBean oddJobPositionStatus;

    public String getDefaultKeyword() {
        return defaultKeyword;
    }

    public void setDefaultKeyword(String defaultKeyword) {
        this.defaultKeyword = defaultKeyword;
    }

    public OddJobPositionStatusBean getOddJobPositionStatus() {
        return oddJobPositionStatus;
    }

    public void setOddJobPositionStatus(OddJobPositionStatusBean oddJobPositionStatus) {
        this.oddJobPositionStatus = oddJobPositionStatus;
    }

    /**
     * Static nested holder; the count is stored as text, not a number, so parsing it may throw for
     * null or non-numeric values.
     */
    public static class OddJobPositionStatusBean {

        private String oddJobPositionCount;
        private String msg;

        public String getOddJobPositionCount() {
            return oddJobPositionCount;
        }

        public void setOddJobPositionCount(String oddJobPositionCount) {
            this.oddJobPositionCount = oddJobPositionCount;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
