/*
 * A read-only message payload with an object type, an object value, an extra id and text contents.
 * It implements Serializable, so it can be passed through Java serialization.
 */
package com.welrerio.iteacher.bean;

import java.io.Serializable;

public class MsgDialogBean implements Serializable {

    private String objType;
    private String objValue;
    private String contents;
    private String extendId;

    public String getObjType() {
        return objType;
    }

    public String getObjValue() {
        return objValue;
    }

    public String getContents() {
        return contents;
    }

    public String getExtendId() {
        return extendId;
    }
}
