/*
 * Read-only user record of id, nickname, mobile, sex, image URL, authRole, authStatus, token and
 * chatToken, all Strings with no setters.
 */
package com.welrerio.iteacher.bean;

public class UserBean {

    private String userId;
    private String nickname;
    private String mobile;
    private String sex;
    private String imgUrl;
    private String authRole;
    private String authStatus;
    /**
     * token and chatToken are separate values; nothing here links, checks or refreshes them.
     */
    private String token;
    private String chatToken;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAuthRole() {
        return authRole;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public String getToken() {
        return token;
    }

    public String getChatToken() {
        return chatToken;
    }
}
