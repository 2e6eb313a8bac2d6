/*
 * Restricts an amount field to plain decimal numbers. It accepts only digits and one decimal
 * point, with no leading point and no digit right after a lone "0". It also limits typing to two
 * places past the point and keeps the value at or below Integer.MAX_VALUE. Returning "" drops the
 * typed text. Returning the replaced span of dest leaves the field unchanged. Returning the source
 * accepts the edit.
 */
package com.welrerio.iteacher.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private static final String POINTER  =  ".";
    private static final String ZERO  =  "0";
    private static final int POINTER_LENGTH  =  2;  // 限定 小数 2位
    private static final int   MAX_VALUE  =  Integer.MAX_VALUE;

    Pattern mPattern;

    public  CashierInputFilter() {
        mPattern = Pattern.compile( "([0-9]|\\.)*" );
    }

    @Override
    public CharSequence filter(CharSequence source,  int  start,  int  end, Spanned dest,  int  dstart,  int  dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        ///验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // A deletion arrives as an empty source. Returning "" lets the removal go through.
            return  "" ;
        }

        //验证非数字或者小数点的情况
        Matcher matcher = mPattern.matcher(source);
        // 已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "" ;
            } else {
                if (POINTER.equals(source.toString())) {  // 只能输入一个小数点
                    return  "" ;
                }
            }

            //验证小数位精度是否正确
            int index  =  destText.indexOf(POINTER);
            // This is the cursor's offset from the point, not the decimal count. For dest "12.34"
            // (point at 2), typing at the end gives dend 5, length 3 > 2, so the edit is refused.
            // Typing before the point gives a negative length and passes.
            int length = dend - index;

            if (length > POINTER_LENGTH) {
                // Returning the span being replaced puts it back unchanged, so the edit has no
                // effect.
                return  dest.subSequence(dstart, dend);
            }

        } else {
            // 没有输入小数点的情况下，只能输入小数点和数字，首位不能输入小数点，单个0后面只能输入小数点
            if (!matcher.matches()) {
                return  "" ;
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return  "" ;
                }
                // For dest "0", typing "5" is refused, but "." passes and gives "0.".
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return  "" ;
                }
            }
        }

        //验证输入金额的大小
        double sumText;
        try {
            // Rebuilds the text as it would be after the edit. For dest "12", dstart = dend = 2
            // and source "5", this parses "125". A trailing point such as "12." still parses, as
            // 12.0.
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        return sourceText;

    }
}
