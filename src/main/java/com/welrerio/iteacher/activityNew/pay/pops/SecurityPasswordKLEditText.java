package com.welrerio.iteacher.activityNew.pay.pops;

import android.content.Context;
import android.util.AttributeSet;

import com.welrerio.iteacher.activityNew.pay.PayRewardActivity;

/**
 * The same boxes, four of them, for a course's password (口令). Its digits stay readable, and it can be read
 * back and filled in again.
 */
public class SecurityPasswordKLEditText extends SecurityPasswordEditText {

    public SecurityPasswordKLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int length() {
        return 4;
    }

    @Override
    protected ShowType getShowType() {
        return PayRewardActivity.showType2;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
}
