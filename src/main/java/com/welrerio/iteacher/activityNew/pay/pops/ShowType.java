/*
 * Two-state enum with no fields; its explicit private constructor matches what Java enums get
 * implicitly.
 */
package com.welrerio.iteacher.activityNew.pay.pops;

public enum ShowType {
    /**
     * 显示数字
     */
    showNumber,

    /**
     * 隐藏数字
     */
    hideNumber;

    private ShowType() {
    }
}
