/*
 * Makes the status bar see-through when the ConfigUtils switch is on, choosing the mechanism by
 * API level; below API 19 it does nothing.
 */
package com.welrerio.iteacher.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏, switched by ConfigUtils.Main.IS_STATUSBAR_TRANSPARENT.
 */
public class StatusBarUtils {

    /**
     * The content is laid out under a transparent status bar (5.0+) or a translucent one (4.4).
     */
    public static void setWindowStatusBarTransparent(Activity activity) {
        if (!ConfigUtils.Main.IS_STATUSBAR_TRANSPARENT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor takes effect only when the translucent flag is clear and the
            // bar-background flag is set, hence the clear before and the add after; the layout
            // flags let content run under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
