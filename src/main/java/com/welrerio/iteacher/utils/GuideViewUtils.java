/*
 * Shows one-time hint overlays on a target layout for the study, talent and job-posting screens.
 * Each method reads a boolean preference. Only when it is false does the method inflate a hint
 * layout, build a circular overlay pointing to the bottom right on the shadow color, store it in
 * the shared mGuideView field and show it. Tapping the overlay writes the preference as true and
 * hides it, so later calls skip it. Until that tap, the overlay appears on every call.
 */
package com.welrerio.iteacher.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.view.GuideView;

/**
 * 引导图
 */

public class GuideViewUtils {

    /**
     * All three methods share this field and each build overwrites it. A tap handler therefore
     * hides whatever overlay the field holds at that moment, which is the one built most recently.
     */
    public static GuideView mGuideView;

    /**
     * 引导——学习
     */
    public static void isStudyGuideView(final Activity mActivity, LinearLayout guideView){
        // Defaults to false when the key has never been stored, so the first call on a fresh
        // install shows the guide.
        boolean preferences = PreferencesUtil.getPreferences("study_learning_period_guide", false);
        if (!preferences) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.study_view_guide, null);

            mGuideView = GuideView.Builder
                    .newInstance(mActivity)
                    .setTargetView(guideView)//设置目标
                    .setCustomGuideView(view)
                    .setDirction(GuideView.Direction.RIGHT_BOTTOM)
                    .setShape(GuideView.MyShape.CIRCULAR)
                    .setBgColor(ContextCompat.getColor(mActivity, R.color.shadow))//背景色
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            // The flag is written here and nowhere else, before hiding. Leaving
                            // the screen without tapping keeps the guide due on the next call.
                            PreferencesUtil.putPreferences("study_learning_period_guide",true);
                            mGuideView.hide();
                        }
                    })
                    .build();
            mGuideView.show();
        }
    }

    /**
     * 人才引导
     * @param mActivity
     * @param guideView
     */
    public static void isRecruitersGuideView(final Activity mActivity, LinearLayout guideView){
        boolean preferences = PreferencesUtil.getPreferences("recruiters_list_guide", false);
        if (!preferences) {
            // Uses the same job_view_guide layout as isPostedGuideView but its own preference key,
            // so tapping one guide does not suppress the other.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.job_view_guide, null);

            mGuideView = GuideView.Builder
                    .newInstance(mActivity)
                    .setTargetView(guideView)//设置目标
                    .setCustomGuideView(view)
                    .setDirction(GuideView.Direction.RIGHT_BOTTOM)
                    .setShape(GuideView.MyShape.CIRCULAR)
                    .setBgColor(ContextCompat.getColor(mActivity, R.color.shadow))//背景色
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            PreferencesUtil.putPreferences("recruiters_list_guide",true);
                            mGuideView.hide();
                        }
                    })
                    .build();
            mGuideView.show();
        }
    }

    /**
     * 招聘信息引导
     * @param mActivity
     * @param guideView
     */
    public static void isPostedGuideView(final Activity mActivity, LinearLayout guideView){
        boolean preferences = PreferencesUtil.getPreferences("posted_list_guide", false);
        if (!preferences) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.job_view_guide, null);

            mGuideView = GuideView.Builder
                    .newInstance(mActivity)
                    .setTargetView(guideView)//设置目标
                    .setCustomGuideView(view)
                    .setDirction(GuideView.Direction.RIGHT_BOTTOM)
                    .setShape(GuideView.MyShape.CIRCULAR)
                    .setBgColor(ContextCompat.getColor(mActivity, R.color.shadow))//背景色
                    .setOnclickListener(new GuideView.OnClickCallback() {
                        @Override
                        public void onClickedGuideView() {
                            PreferencesUtil.putPreferences("posted_list_guide",true);
                            mGuideView.hide();
                        }
                    })
                    .build();
            mGuideView.show();
        }
    }

}
