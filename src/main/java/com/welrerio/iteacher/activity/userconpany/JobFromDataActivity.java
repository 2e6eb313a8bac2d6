/*
 * Hosts two tabbed fragments in one container and switches between them from the title bar. The
 * field page records the visible tab, and tab 0 is shown first. A title tap calls isIndex only
 * when it names the other tab; isIndex restyles the titles and marker images and asks showFragment
 * to swap the fragments. The public getters read the "id", "userId" and "positionName" extras from
 * getIntent() at each call.
 */
package com.welrerio.iteacher.activity.userconpany;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;

public class JobFromDataActivity extends BaseActivityNew {
    @BindView(R.id.txt_title_left)
    TextView txtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView txtTitleRight;
    @BindView(R.id.background_image_left)
    ImageView backgroundImageLeft;
    @BindView(R.id.background_image_right)
    ImageView backgroundImageRight;
    @BindView(R.id.framnet)
    FrameLayout framnet;
    @BindView(R.id.activity_user_msg)
    LinearLayout activityUserMsg;
    /**
     * Index of the visible tab, 0 or 1. The click handler keeps it in step with isIndex, so
     * tapping the current tab again does not rebuild it.
     */
    private int page = 0;
    private UserJobToudiFragment userJobToudiFragment;
    private UserJobYaoqingFragment userJobYaoqingFragment;
    private FragmentManager manager;
    /**
     * Reassigned on every showFragment call, so each transaction is used once.
     */
    private FragmentTransaction transaction;

    public String getJobPositionId(){
        return getIntent().getStringExtra("id");
    }
    public String getUserId_2(){
        return getIntent().getStringExtra("userId");
    }
    public String getPositionName(){
        return getIntent().getStringExtra("positionName");
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_job_from_data);
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        // page still holds its initial 0 here, so the left tab opens first.
        isIndex(page);
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_title_left, R.id.txt_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_title_left:
                if (page != 0) {
                    isIndex(0);
                    page = 0;
                }
                break;
            case R.id.txt_title_right:
                if (page != 1) {
                    isIndex(1);
                    page = 1;
                }
                break;
        }
    }
    /**
     * Colors the active title with c_zhuti and the other white, and shows only the active tab's
     * background image. Indices other than 0 or 1 change nothing. It does not set page; callers do
     * that.
     */
    public void isIndex(int index) {
        switch (index) {
            case 0:
                showFragment(0);
                txtTitleLeft.setTextColor(getResources().getColor(R.color.c_zhuti));
                txtTitleRight.setTextColor(getResources().getColor(R.color.white));
                backgroundImageLeft.setVisibility(View.VISIBLE);
                backgroundImageRight.setVisibility(View.INVISIBLE);
                break;
            case 1:
                showFragment(1);
                txtTitleLeft.setTextColor(getResources().getColor(R.color.white));
                txtTitleRight.setTextColor(getResources().getColor(R.color.c_zhuti));
                backgroundImageLeft.setVisibility(View.INVISIBLE);
                backgroundImageRight.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Looks each fragment up by its tag first, so instances the FragmentManager restored after the
     * activity was recreated are reused rather than added twice. Every known fragment is hidden,
     * then the requested one is shown, or created and added under its tag the first time. An index
     * other than 0 or 1 leaves both hidden.
     */
    private void showFragment(int i) {
        transaction = manager.beginTransaction();
        if (userJobToudiFragment == null) {
            userJobToudiFragment = (UserJobToudiFragment) manager.findFragmentByTag("job_toudi");
        }
        if (userJobYaoqingFragment == null) {
            userJobYaoqingFragment = (UserJobYaoqingFragment) manager.findFragmentByTag("job_yaoqing");
        }
        //把Fragment都隐藏起来
        if (userJobToudiFragment != null) {
            transaction.hide(userJobToudiFragment);
        }
        if (userJobYaoqingFragment != null) {
            transaction.hide(userJobYaoqingFragment);
        }
        switch (i) {
            case 0:
                if (userJobToudiFragment != null) {
                    transaction.show(userJobToudiFragment);
                } else {
                    userJobToudiFragment = new UserJobToudiFragment();
                    transaction.add(R.id.framnet, userJobToudiFragment, "job_toudi");
                }
                break;
            case 1:
                if (userJobYaoqingFragment != null) {
                    transaction.show(userJobYaoqingFragment);
                } else {
                    userJobYaoqingFragment = new UserJobYaoqingFragment();
                    transaction.add(R.id.framnet, userJobYaoqingFragment, "job_yaoqing");
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost that the change can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

}
