/*
 * Holds one message's details: title, position name, date, address, note, status as both a code
 * and a text, a recruit flag, and the ids of the related object and the sender. Two nested beans
 * describe the two parties: UserInfoBean with a position name and CompanyUserInfoBean with a
 * company name. All fields are read-only.
 */
package com.welrerio.iteacher.bean;

public class MessageDetailMSBean {

    private String title;
    private String jobpositionName;
    private String dateStr;
    private String interviewAddress;
    private String note;
    /**
     * statusStr is the display text and status the raw value; neither is derived from the other
     * here.
     */
    private String statusStr;
    /**
     * The recruit flag is text rather than a boolean, so any check on it must compare strings.
     */
    private String isRecruit;
    private UserInfoBean userInfo;
    private CompanyUserInfoBean companyUserInfo;
    private String status;
    private String objId;
    private String sendUserId;

    public String getTitle() {
        return title;
    }

    public String getJobpositionName() {
        return jobpositionName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getInterviewAddress() {
        return interviewAddress;
    }

    public String getNote() {
        return note;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getIsRecruit() {
        return isRecruit;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public CompanyUserInfoBean getCompanyUserInfo() {
        return companyUserInfo;
    }

    public String getStatus() {
        return status;
    }

    public String getObjId() {
        return objId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    /**
     * Shares five fields with CompanyUserInfoBean and adds positionName. The two types are
     * unrelated, so code that handles both must read each one separately.
     */
    public static class UserInfoBean {

        private String userImgUrl;
        private String diyName;
        private String sex;
        private String userId;
        private String mobile;
        private String positionName;

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPositionName() {
            return positionName;
        }
    }

    /**
     * Has the same fields as UserInfoBean, except companyName in place of positionName.
     */
    public static class CompanyUserInfoBean {

        private String userImgUrl;
        private String companyName;
        private String diyName;
        private String sex;
        private String userId;
        private String mobile;

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDiyName() {
            return diyName;
        }

        public String getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
