/*
 * Record of date, upDate, reviewOrderStatus and reviewOrderStatusCN, realName, mobile, subject,
 * area, amorpm, qq and a list of TypeBean entries, each a select String and a name.
 */
package com.welrerio.iteacher.bean;

import java.util.List;

public class YelpBean {

    /**
     * date and upDate are the only fields with setters; the rest stay as filled in.
     */
    private String date;
    private String upDate;
    /**
     * reviewOrderStatus and reviewOrderStatusCN are stored separately; nothing here keeps them in
     * step.
     */
    private String reviewOrderStatus;
    private String reviewOrderStatusCN;
    private String realName;
    private String mobile;
    private String subject;
    private String area;
    private String amorpm;
    private List<TypeBean> type;
    private String qq;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUpDate() {
        return upDate;
    }

    public void setUpDate(String upDate) {
        this.upDate = upDate;
    }

    public String getReviewOrderStatus() {
        return reviewOrderStatus;
    }

    public String getReviewOrderStatusCN() {
        return reviewOrderStatusCN;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSubject() {
        return subject;
    }

    public String getArea() {
        return area;
    }

    public String getAmorpm() {
        return amorpm;
    }

    public List<TypeBean> getType() {
        return type;
    }

    public String getQq() {
        return qq;
    }

    public static class TypeBean {

        /**
         * select is a String, not a boolean, and has no setter.
         */
        private String select;
        private String name;

        public String getSelect() {
            return select;
        }

        public String getName() {
            return name;
        }
    }
}
