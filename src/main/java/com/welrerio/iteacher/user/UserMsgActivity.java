/*
 * Shows three tabs of user profile content that share one FrameLayout. The content is either the
 * user's info, the elegant-demeanour panel, or the work panel. initCustomView binds the views,
 * sets up the fragment manager and shows the tab held in page, which starts at 0. A tab click
 * calls isIndex only if that tab is not already showing, then records the new tab in page. isIndex
 * recolours the three labels, moves the underline and calls showFragment. showFragment hides every
 * fragment it knows, then shows the chosen one or adds it on first use.
 */
package com.welrerio.iteacher.user;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.fragment.UserElegantDemeanourFragment;

public class UserMsgActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_fengcai)
    TextView txtFengcai;
    @BindView(R.id.txt_work)
    TextView txtWork;
    @BindView(R.id.img_line1)
    ImageView imgLine1;
    @BindView(R.id.img_line2)
    ImageView imgLine2;
    @BindView(R.id.img_line3)
    ImageView imgLine3;
    @BindView(R.id.framnet)
    FrameLayout framnet;

    private int offset = 0;
    private int current_index = 0;
    /**
     * Index of the visible tab, 0 to 2. isIndex does not update it; the click handler sets it
     * after switching.
     */
    private int page = 0;

    /**
     * Fragment references are cached across switches. Each one stays null until it is found by tag
     * or created, so each tab is built once.
     */
    private UserMsgFragment userMsgFragment = null;
    private UserElegantDemeanourFragment userFCFragment = null;
    private UserWorkFragment userWorkFragment = null;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_user_msg);
        ButterKnife.bind(this);
        txtTitle.setText("个人信息");
        // manager must be assigned before isIndex(page) below, because showFragment begins a
        // transaction on it.
        manager = getSupportFragmentManager();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        offset = (screenW / 3);
        // page is still 0 here, so the activity opens on the info tab.
        isIndex(page);
    }

    private FragmentTransaction transaction;
    private FragmentManager manager;

    @Override
    protected void initCustomData() {
    }

    @OnClick({R.id.img_back, R.id.txt_msg, R.id.txt_fengcai, R.id.txt_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_msg:
                // Skipping a click on the current tab avoids an empty hide/show transaction and a
                // repaint of the same colours.
                if (page != 0) {
                    isIndex(0);
                    page = 0;
                }
                break;
            case R.id.txt_fengcai:
                if (page != 1) {
                    isIndex(1);
                    page = 1;
                }
                break;
            case R.id.txt_work:
                if (page != 2) {
                    isIndex(2);
                    page = 2;
                }
                break;
        }
    }

    /**
     * Values other than 0, 1 or 2 match no case, so nothing changes, not even the fragments.
     */
    public void isIndex(int type) {
        switch (type) {
            case 0:
                showFragment(0);
                // The selected label gets c_zhuti and the other two get c_666. Only the selected
                // tab's underline is VISIBLE. INVISIBLE keeps the other two in the layout, so the
                // row does not shift.
                txtMsg.setTextColor(getResources().getColor(R.color.c_zhuti));
                txtFengcai.setTextColor(getResources().getColor(R.color.c_666));
                txtWork.setTextColor(getResources().getColor(R.color.c_666));
                imgLine1.setVisibility(View.VISIBLE);
                imgLine2.setVisibility(View.INVISIBLE);
                imgLine3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                showFragment(1);
                txtMsg.setTextColor(getResources().getColor(R.color.c_666));
                txtFengcai.setTextColor(getResources().getColor(R.color.c_zhuti));
                txtWork.setTextColor(getResources().getColor(R.color.c_666));
                imgLine1.setVisibility(View.INVISIBLE);
                imgLine2.setVisibility(View.VISIBLE);
                imgLine3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                showFragment(2);
                txtMsg.setTextColor(getResources().getColor(R.color.c_666));
                txtFengcai.setTextColor(getResources().getColor(R.color.c_666));
                txtWork.setTextColor(getResources().getColor(R.color.c_zhuti));
                imgLine1.setVisibility(View.INVISIBLE);
                imgLine2.setVisibility(View.INVISIBLE);
                imgLine3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A new transaction is started on every call, and the transaction field only holds it until
     * the commit at the end.
     */
    private void showFragment(int position) {
        transaction = manager.beginTransaction();
        // Looking up by tag finds fragments the manager already holds under these tags, such as
        // ones it restored. The switch below then shows them instead of adding a second copy.
        if (userMsgFragment == null) {
            userMsgFragment = (UserMsgFragment) manager.findFragmentByTag("user_msg");
        }
        if (userFCFragment == null) {
            userFCFragment = (UserElegantDemeanourFragment) manager.findFragmentByTag("user_fc");
        }
        if (userWorkFragment == null) {
            userWorkFragment = (UserWorkFragment) manager.findFragmentByTag("user_work");
        }
        // Every known fragment is hidden first, so only the chosen one ends up visible. Hidden
        // fragments keep their views and loaded data.
        if (userMsgFragment != null) {
            transaction.hide(userMsgFragment);
        }
        if (userFCFragment != null) {
            transaction.hide(userFCFragment);
        }
        if (userWorkFragment != null) {
            transaction.hide(userWorkFragment);
        }
        switch (position) {
            case 0:
                if (userMsgFragment != null) {
                    transaction.show(userMsgFragment);
                } else {
                    // The first visit creates the fragment and adds it with its tag. Later visits
                    // take the show branch. Example: tabs 1, 0, 1 add user_fc, then add user_msg
                    // while hiding user_fc, then hide user_msg and show user_fc again.
                    userMsgFragment = new UserMsgFragment();
                    transaction.add(R.id.framnet, userMsgFragment, "user_msg");
                }
                break;
            case 1:
                if (userFCFragment != null) {
                    transaction.show(userFCFragment);
                } else {
                    userFCFragment = new UserElegantDemeanourFragment();
                    transaction.add(R.id.framnet, userFCFragment, "user_fc");
                }
                break;
            case 2:
                if (userWorkFragment != null) {
                    transaction.show(userWorkFragment);
                } else {
                    userWorkFragment = new UserWorkFragment();
                    transaction.add(R.id.framnet, userWorkFragment, "user_work");
                }
                break;
            // An unknown position still commits the hides, which leaves the container empty.
            default:
                break;
        }
        // commitAllowingStateLoss does not throw if the activity's state is already saved. The
        // change may then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

}
