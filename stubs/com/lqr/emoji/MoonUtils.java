// Stand-in for the LQREmojiLibrary: turns message text into a Spannable for a TextView (no emoji image set is bundled, so tags stay as text).
package com.lqr.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;

public class MoonUtils {

    public static Spannable makeSpannableStringTags(Context context, String value, float scale, int align, boolean bottom) {
        return new SpannableString(value == null ? "" : value);
    }
}
