/*
 * Builds the study screen: a two-page ViewPager kept in step with a segment tab bar, plus a
 * toolbar-driven side drawer whose items open followed teachers, collected courses or the VIP
 * area. Tab taps move the pager and page swipes move the tab highlight, so either control can
 * lead. The fragment passes itself to MainActivityNew as a result callback and, when a result
 * carries a course id, offers to open that course. A course-posting button is shown or hidden on
 * every resume according to the user's identity value.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.study.StudyDetailsActivityV213;
import com.welrerio.iteacher.activityNew.study.StudySearchActivity;
import com.welrerio.iteacher.activityNew.study.fragment.OutlineModelFragment;
import com.welrerio.iteacher.activityNew.study.fragment.TeacherModelFragment;
import com.welrerio.iteacher.activityNew.users.UserCourseCollectionListActivity;
import com.welrerio.iteacher.activityNew.users.VipCenterActivity;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.IdentityUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;

/**
 * 学习
 */
public class StudyFragmentV210 extends BaseFragmentNew implements MainActivityNew.OnActivityResultCallBack, OnTabSelectListener, ViewPager.OnPageChangeListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds the ButterKnife binding made in initCustomView; released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tablayout)
    SegmentTabLayout mSegmentTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.img_posted_class)
    ImageView imgPostedClass;
    /**
     * Pages for the pager, filled in initCustomView; index i must line up with tabTitle[i], since
     * the adapter reads both by the same position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] tabTitle = {"小园学习", "名师风采"};
    private MainActivityNew activityNew;
    /**
     * Reused for every screen this fragment starts; it holds whichever Intent was built last.
     */
    private Intent mIntent;

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        // The layout must be set before binding, because ButterKnife looks the annotated views up
        // inside contentLayout.
        setXsContentView(R.layout.activity_study_v210);
        unbinder = ButterKnife.bind(this, contentLayout);
        //初始化tablayout数据
        mFragments.add(new OutlineModelFragment());//大纲
        mFragments.add(new TeacherModelFragment());//老师
        // A child FragmentManager is used because the pages live inside this fragment rather than
        // directly in the activity.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mSegmentTabLayout.setTabData(tabTitle);

        // Two-way sync: a tab tap calls setCurrentItem, which fires onPageSelected, which calls
        // setCurrentTab with the same index, so the two never drift apart.
        mSegmentTabLayout.setOnTabSelectListener(this);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
        // The cast assumes this fragment is always hosted by MainActivityNew; the reference is
        // kept for the drawer and button handlers.
        activityNew = (MainActivityNew) getActivity();
        // Passes this fragment to the activity so results it receives come back through
        // onActivityResultCallBack.
        activityNew.onActivityResult(this);
        //抽屉打开
        ActionBarDrawerToggle toggle =new ActionBarDrawerToggle(mContext,drawer,toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Syncs the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void initCustomData() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume so a change of identity made elsewhere is picked up; identity "1"
        // hides the posting button, any other value shows it.
        if (IdentityUtils.getIdentitys().equals("1")) {
            imgPostedClass.setVisibility(View.GONE);
        } else {
            imgPostedClass.setVisibility(View.VISIBLE);
        }
    }

    //*****************************************************切换导航标示压框部分******************************************************************

    @Override
    public void onTabSelect(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mSegmentTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //ViewPager适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // The page count comes from the list, so adding a page also needs a matching entry in
            // tabTitle.
            return mFragments.size();


        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    //*******************************************************点击事件******************************************************************

    @OnClick({R.id.img_posted_class, R.id.iv_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_posted_class:
                // Guarded because activityNew is only set once initCustomView has run.
                if (activityNew!=null){
                    activityNew.startStudyPostedActivitys();
                }
                break;
            case R.id.iv_collection:
                // The iv_collection button opens the search screen, not the collection list;
                // collections are reached through the drawer.
                mIntent = new Intent(mContext, StudySearchActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /********************************************************实现MainActivity界面的OnActivityResultCallBack的监听**********************************************************/
    @Override
    public void onActivityResultCallBack(int requestCode, int resultCode, Intent data) {
        // Called by MainActivityNew with its own activity result; the dialog is offered only when
        // a non-blank courseId extra came back, and "查看" forwards the same id to the course
        // details screen.
        final String courseId = data.getStringExtra("courseId");
        if (StringUtil.isNotBlankAndEmpty(courseId)){
            new AlertDialog(mContext).builder().setMsg("去查看该课程?")
                    .setPositiveButton("查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, StudyDetailsActivityV213.class);
                            mIntent.putExtra("courseId", courseId);
                            startActivity(mIntent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        }
    }

    //*******************************************************侧边栏的实现部分**************************************************************************
    @SuppressLint("HandlerLeak")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The first two items first check login through isLogins; the third queries VIP status
        // without that check.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            if (MyApplicaton.getInstance().isLogins(mContext)) {
                activityNew.startTeacherAttentionActivitys();
            }

        } else if (id == R.id.nav_gallery) {
            if (MyApplicaton.getInstance().isLogins(mContext)) {
                mIntent = new Intent(mContext, UserCourseCollectionListActivity.class);
                // study_flag "1" is passed to the collection list screen.
                mIntent.putExtra("study_flag","1");
                startActivity(mIntent);
            }
        } else if (id == R.id.nav_slideshow) {
            RequestParams requestParams = new RequestParams();
            // The Handler receives the server reply; msg.obj is read as the VIP flag string.
            HttpUtilsV213.getIsVipData(mContext, requestParams, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String isvipData = (String) msg.obj;
                    // Flag "1" means the user is already a VIP and goes straight to the VIP
                    // centre; any other value opens the payment screen with the VIP order
                    // arguments.
                    if (isvipData.equals("1")) {
                        mIntent = new Intent(mContext, VipCenterActivity.class);
                        startActivity(mIntent);
                    }else{
                        PayData.startPayActivity(getActivity(),"VIP支付","会员金额","","8");
                    }
                }
            });
        }

        // The drawer is closed for every item, including ones that did nothing because the user
        // was not logged in.
        drawer.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView the selection was handled and the item should be
        // shown as selected.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
