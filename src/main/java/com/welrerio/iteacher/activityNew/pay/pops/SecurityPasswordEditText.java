/*
 * Builds a row of equal boxes and lays an unseen EditText over them, so taps and typing go to the
 * field while the boxes show the state. Every text change redraws all boxes through showDigits.
 * Once the text reaches length() characters, the listener receives it. A subclass sets the count
 * by overriding length() and the look by overriding getShowType(), and both are read again on each
 * use.
 */
package com.welrerio.iteacher.activityNew.pay.pops;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrerio.iteacher.activityNew.pay.PayRewardActivity;

/**
 * Six boxes for a 6-digit pay password. The digits are typed into a see-through field over the
 * boxes; each box shows its digit or a dot, as showType says. When the sixth digit is in, the
 * listener gets the whole number.
 */
public class SecurityPasswordEditText extends FrameLayout {
    private static final int LENGTH = 6;
    protected EditText mEditText;
    /**
     * length() runs here during construction, before any subclass field is set, so an override
     * must return a value that needs none of them.
     */
    private TextView[] mBoxes = new TextView[length()];
    private SecurityEditCompileListener mListener;

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxLayout = new LinearLayout(context);
        for (int i = 0; i < length(); i++) {
            mBoxes[i] = new TextView(context);
            mBoxes[i].setGravity(Gravity.CENTER);
            mBoxes[i].setTextSize(20);
            mBoxes[i].setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.LTGRAY);
            mBoxes[i].setBackground(border);
            // Zero width with weight 1 splits the row into equal boxes.
            boxLayout.addView(mBoxes[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // Transparent text, no cursor and no long-press menu keep the field unseen, so only the
        // boxes show what was typed.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps input at length() digits, so the field never holds more characters than there are
        // boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length())});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits(s.toString());
                // Fires only when the text is exactly full. Deleting a digit and typing it again
                // fires once more.
                if (s.length() == length() && mListener != null) {
                    mListener.onNumCompleted(s.toString());
                }
            }
        });
        // Added after the boxes, so it lies on top and gets the touches.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** How many digits make the number. */
    protected int length() {
        return LENGTH;
    }

    /**
     * How typed digits are shown: the pay password is hidden.
     */
    protected ShowType getShowType() {
        return PayRewardActivity.showType;
    }

    private void showDigits(String digits) {
        for (int i = 0; i < length(); i++) {
            // With "123" and six boxes, boxes 0 to 2 get a digit or a dot, and boxes 3 to 5 are
            // cleared.
            if (i >= digits.length()) {
                mBoxes[i].setText("");
            } else if (getShowType() == ShowType.showNumber) {
                mBoxes[i].setText(String.valueOf(digits.charAt(i)));
            } else {
                mBoxes[i].setText("●");
            }
        }
    }

    public void setSecurityEditCompileListener(SecurityEditCompileListener listener) {
        mListener = listener;
    }
}
