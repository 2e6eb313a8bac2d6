/*
 * Mutable row of the follow list, filled field by field through setters. letters holds the group
 * key, a capital letter or "#", and TitleItemDecoration reads it to place its bars. isAttention
 * holds the follow state string that the follow button flips. subjectsId, role and mobile have
 * setters but no getters, so these three can be written but not read through this class.
 */
package com.welrerio.iteacher.activityNew.myattention.bean;

public class SortModel {

    private String userName;
    private String imgUrl;
    /**
     * MyAttentionV3Activity treats "1" as followed and calls equals on it, so a null here fails on
     * the follow button.
     */
    private String isAttention;
    private String subjectstext;
    private String subjectsId;
    private String userId;
    private String role;
    private String mobile;
    private String note;
    private String sex;
    /**
     * TitleItemDecoration calls equals on this value to compare neighbouring rows, so it has to be
     * non-null for every row in the list.
     */
    private String letters;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getSubjectstext() {
        return subjectstext;
    }

    public void setSubjectstext(String subjectstext) {
        this.subjectstext = subjectstext;
    }

    public void setSubjectsId(String subjectsId) {
        this.subjectsId = subjectsId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
