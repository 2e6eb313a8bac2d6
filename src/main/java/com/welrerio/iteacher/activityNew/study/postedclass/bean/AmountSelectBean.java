/*
 * A fully mutable holder with a getter and setter for every field. It implements Serializable, so
 * the whole object, every field included, can be written and read back with Java serialization.
 */
package com.welrerio.iteacher.activityNew.study.postedclass.bean;

import java.io.Serializable;

public class AmountSelectBean implements Serializable {

    private String isAmount;
    private String money;
    private String password;
    private String type;
    /**
     * position is a primitive int that defaults to 0, not null, so an unset position cannot be
     * told apart from a real choice at index 0.
     */
    private int position;

    public String getIsAmount() {
        return isAmount;
    }

    public void setIsAmount(String isAmount) {
        this.isAmount = isAmount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
