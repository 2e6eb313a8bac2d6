package com.welrerio.iteacher.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Gives a long picture a fixed height of half the screen.
     */
    public static void setImageViewHeight(Context context, ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = getScreenHight(context) / 2;
        imageView.setLayoutParams(params);
    }

    /**
     * Undoes setImageViewHeight and the center crop that long pictures get, for a recycled row
     * that now shows a plain picture: the layout's wrap_content height and FIT_CENTER.
     */
    public static void resetImageViewHeight(ImageView imageView) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
