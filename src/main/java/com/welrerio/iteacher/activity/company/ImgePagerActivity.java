package com.welrerio.iteacher.activity.company;

import android.content.Context;
import android.content.Intent;

import com.welrerio.iteacher.activityNew.question.ViewPagerShowcasingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen image pager of ViewPagerShowcasingActivity, under the name the member screen
 * starts it by.
 */
public class ImgePagerActivity extends ViewPagerShowcasingActivity {

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position) {
        Intent intent = new Intent(context, ImgePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<String>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        context.startActivity(intent);
    }
}
