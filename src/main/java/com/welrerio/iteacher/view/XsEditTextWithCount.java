/*
 * Stacks a borderless EditText above a right-aligned counter in a vertical LinearLayout. A
 * LengthFilter caps the text at maxLength, and a TextWatcher rewrites the counter after every
 * change, so the count runs from 0 up to maxLength.
 */
package com.welrerio.iteacher.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.iteacher.R;

/**
 * Multi-line input with a "typed/limit" counter under it. The limit is the layout's
 * android:maxLength, 200 when not given.
 */
public class XsEditTextWithCount extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private EditText mEditText;
    private TextView mCountText;
    private int maxLength;

    public XsEditTextWithCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The limit is read from the android namespace on this layout's own tag. With no
        // attributes, or no maxLength among them, it is 200.
        maxLength = attrs == null ? 200 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 200);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setBackground(null);
        mEditText.setMinLines(4);
        mEditText.setTextSize(15);
        // Typing or pasting beyond the limit is cut off here.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mCountText = new TextView(context);
        mCountText.setGravity(Gravity.END);
        mCountText.setTextColor(ContextCompat.getColor(context, R.color.c_999));
        mCountText.setText("0/" + maxLength);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for setInputContent, so the counter follows text set from code as
                // well.
                mCountText.setText(s.length() + "/" + maxLength);
            }
        });
        // Height 0 with weight 1 gives the editor all the height left once the counter is
        // measured.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mCountText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getInputContent() {
        return mEditText.getText().toString();
    }

    public void setInputContent(String content) {
        mEditText.setText(content);
        // Puts the cursor after the last character.
        mEditText.setSelection(mEditText.getText().length());
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    @Override
    public void clearFocus() {
        // Focus sits on the inner EditText, so it is cleared there as well.
        super.clearFocus();
        mEditText.clearFocus();
    }
}
