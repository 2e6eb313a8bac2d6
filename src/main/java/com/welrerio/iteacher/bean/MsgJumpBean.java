/*
 * Has the same object type, value and extra id as MsgDialogBean but no contents, and is likewise
 * Serializable.
 */
package com.welrerio.iteacher.bean;

import java.io.Serializable;

public class MsgJumpBean implements Serializable {

    private String objType;
    private String objValue;
    private String extendId;

    public String getObjType() {
        return objType;
    }

    public String getObjValue() {
        return objValue;
    }

    public String getExtendId() {
        return extendId;
    }
}
