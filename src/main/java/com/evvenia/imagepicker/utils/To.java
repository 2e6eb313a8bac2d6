/*
 * Shows a short, centred, partly transparent toast built from a custom layout, with the given
 * message as its text.
 */
package com.evvenia.imagepicker.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.evvenia.imagepicker.R;

public class To {
    public static void showToastShort(Context context ,String msg ){
        LayoutInflater inflater = LayoutInflater.from(context);
        //填充布局
        View layout = inflater.inflate(R.layout.toast_layout, null);
        Toast mToast = new Toast(context);
        //设置Toast居中显示
         mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(layout);
        // setText writes into the layout's TextView with the system message id, so toast_layout
        // must contain one or Android throws.
        mToast.setText(msg);
        mToast.getView().setAlpha(0.7f);
        mToast.show();
    }
}
