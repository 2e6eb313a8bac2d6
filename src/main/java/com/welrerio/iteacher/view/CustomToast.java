package com.welrerio.iteacher.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast for the whole app: a new message replaces the one showing instead of queueing behind it.
 */
public class CustomToast {
    private static Toast mToast;

    /**
     * Centred toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
     */
    public static void showToast(Context mContext, String text, int duration) {
        show(mContext, text, duration, Gravity.CENTER);
    }

    public static void customBottomToastShort(Context mContext, String text) {
        show(mContext, text, Toast.LENGTH_SHORT, Gravity.BOTTOM);
    }

    private static void show(Context mContext, String text, int duration, int gravity) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext.getApplicationContext(), text, duration);
        mToast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ? 150 : 0);
        mToast.show();
    }
}
