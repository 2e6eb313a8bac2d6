/*
 * Holds one payout account row for a multi-type list: text fields for the holder, the bank and a
 * default flag, plus an int item type that picks the row layout. Only isDefault can be changed
 * after the object is built.
 */
package com.welrerio.iteacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AccountListBean implements MultiItemEntity {

    private String id;
    private String typeName;
    private String account;
    private String realName;
    private String bankPicture;
    private String bankName;
    /**
     * The flag is kept as text, not boolean, and setIsDefault lets it be changed in place without
     * rebuilding the row.
     */
    private String isDefault;
    private String pictureLog;
    private String nameStr;
    /**
     * Plain int, unlike the text fields, because getItemType hands it unchanged to the multi-item
     * adapter.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAccount() {
        return account;
    }

    public String getRealName() {
        return realName;
    }

    public String getBankPicture() {
        return bankPicture;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getPictureLog() {
        return pictureLog;
    }

    public String getNameStr() {
        return nameStr;
    }

    /**
     * 1 an Alipay account, 2 a bank card.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
