package com.welrerio.iteacher.view.browser;

import android.content.Context;
import android.view.View;

import com.welrerio.iteacher.activityNew.question.ViewPagerShowcasingActivity;

import java.util.ArrayList;

/**
 * Opens the full-screen image pager on the tapped picture. The pager is the app's own
 * ViewPagerShowcasingActivity; view is the picture tapped.
 */
public class MNImageBrowser {

    public static void showImageBrowser(Context context, View view, int position, ArrayList<String> imageList) {
        ViewPagerShowcasingActivity.startImagePagerActivity(context, imageList, position);
    }

    /**
     * Same pager; the flag some callers pass changes nothing.
     */
    public static void showImageBrowser(Context context, View view, int position, ArrayList<String> imageList, boolean isShow) {
        showImageBrowser(context, view, position, imageList);
    }
}
