/*
 * Base activity that builds a shared screen skeleton: a title bar with a left icon, a right icon
 * and title text above a content area that can be swapped, then hands control to subclasses.
 * onCreate registers the activity with the application, then runs initConfig, initBaseView,
 * initCustomView and initCustomData in that order. Subclasses set titleName, the drawables and the
 * flag fields inside settingInfo, which initBaseView calls after inflating the skeleton and before
 * reading those fields. Subclasses place their own layout with setXsContentView and react to title
 * clicks by overriding the three init*ClickListener hooks. dispatchTouchEvent adds swipe-to-close
 * unless supportSlideBack is false.
 */
package com.welrerio.iteacher.activityNew;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.utils.StatusBarUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.swipeback.SwipeWindowHelper;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivityNew extends AutoLayoutActivity {
    protected Activity mContext = this;

    protected View contentLayout = null;
    private RelativeLayout rootViewRl = null;

    protected Resources mResources = null;
    public MyApplicaton mApplication;
    public RelativeLayout.LayoutParams layoutParamsRl = null;

    protected String titleName = "";
    /**
     * Resource id of the back icon. A value of -1 hides the left button, and so does isShowLeftBt
     * being false.
     */
    protected int leftDrawable = R.mipmap.icon_fanhui3x;
    /**
     * The default of -1 hides the right button. Any other value is used as an image resource id
     * and enables the right click hook.
     */
    protected int rightDrawable = -1;
    public boolean supportFullScreen = false;           //是否全屏，默认否
    public boolean supportSlideBack = true;                 //是否滑动返回，默认是
    public boolean isWindowStatusBarTransparent = false;        //是否状态栏透明，默认否
    public boolean isShowLeftBt;
    public LayoutInflater mInflater;
    public View mTitleView = null;

    private SwipeWindowHelper mSwipeWindowHelper;   //侧滑关闭Activity的操作类

    protected abstract void settingInfo();                  //初始化初始信息

    protected abstract void initCustomView(Bundle savedInstanceState);         //初始化自定义界面

    protected abstract void initCustomData();           //初始化数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplicaton.getInstance().addActivity(this);
        //首次按顺序执行这几条方法
        initConfig();
        initBaseView();
        initCustomView(savedInstanceState);
        initCustomData();
    }

    public void initConfig() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mApplication = (MyApplicaton) getApplication();
        // Set before settingInfo runs, so a subclass can turn the back button off there.
        isShowLeftBt = true;
        mInflater = LayoutInflater.from(this);
        mResources = mContext.getResources();
    }

    public void initBaseView() {
        // -1 is MATCH_PARENT for both dimensions. The BELOW rule keeps any content swapped in by
        // setXsContentView under the title bar.
        layoutParamsRl = new RelativeLayout.LayoutParams(-1, -1);
        layoutParamsRl.addRule(RelativeLayout.BELOW, R.id.titleRl);
        setContentView(R.layout.activity_base_new);
        // Runs after the skeleton is inflated but before titleName, the drawables,
        // supportFullScreen and mTitleView are read below, so values a subclass sets here take
        // effect.
        settingInfo();
        rootViewRl = (RelativeLayout) findViewById(R.id.rootViewRl);

        contentLayout = findViewById(R.id.contentRl);
        RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.titleRl);

        if (mTitleView == null) {
            ImageView leftIv = (ImageView) findViewById(R.id.leftIv);
            ImageView rightIv = (ImageView) findViewById(R.id.rightIv);
            TextView titleTv = (TextView) findViewById(R.id.titleTv);

            if (supportFullScreen) {
                titleRl.setVisibility(View.GONE);
            } else {
                if (leftDrawable == -1 || !isShowLeftBt) {
                    leftIv.setVisibility(View.GONE);
                } else {
                    leftIv.setImageResource(leftDrawable);
                    leftIv.setOnClickListener(myLeftClickListener);
                }

                if (rightDrawable == -1) {
                    rightIv.setVisibility(View.GONE);
                } else {
                    rightIv.setImageResource(rightDrawable);
                    rightIv.setOnClickListener(myRightClickListener);
                }

                // A blank title falls back to the app name and gets no click listener, so
                // initCenterClickListener only fires when titleName is set.
                if (StringUtil.isNotBlankAndEmpty(titleName)) {
                    titleTv.setText(titleName);
                    titleTv.setOnClickListener(myCenterClickListener);
                } else {
                    titleTv.setText(R.string.app_name);
                }
            }
        } else {
            // A custom title view set in settingInfo replaces every default title child, so the
            // drawables, titleName and click hooks no longer apply.
            titleRl.removeAllViews();
            titleRl.addView(mTitleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setXsContentView(View contentView) {
        // Replaces the root layout's child at index 1 with the new view. The skeleton must keep
        // its content placeholder at that index, or a different child is removed.
        rootViewRl.removeViewAt(1);
        rootViewRl.addView(contentView, 1, layoutParamsRl);
        contentLayout = contentView;
    }

    public void setXsContentView(int resId) {
        // The transparent status bar is applied only by this overload, not by the View variant
        // above.
        if (isWindowStatusBarTransparent) StatusBarUtils.setWindowStatusBarTransparent(this);
        rootViewRl.removeViewAt(1);
        // Inflating with a null parent drops the layout root's own layout params, so
        // layoutParamsRl supplies full size below the title instead.
        View view = mInflater.inflate(resId, null);
        rootViewRl.addView(view, 1, layoutParamsRl);
        contentLayout = view;
    }

    /**
     * 初始化左上点击监听事件
     */
    protected void initLeftClickListener() {
        // The default back behaviour closes the activity. Override this to intercept the left
        // button.
        this.finish();
    }

    View.OnClickListener myLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initLeftClickListener();
        }
    };

    /**
     * 初始化右上点击监听事件
     */
    protected void initRightClickListener() {
    }

    View.OnClickListener myRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initRightClickListener();
        }
    };


    /**
     * 初始化中间点击监听事件
     */
    protected void initCenterClickListener() {
    }

    View.OnClickListener myCenterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initCenterClickListener();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        if (!supportSlideBack) {
            result = super.dispatchTouchEvent(ev);
        } else {
            if (mSwipeWindowHelper == null)
                mSwipeWindowHelper = new SwipeWindowHelper(getWindow());
            try {
                // When the helper consumes the event, the short-circuit skips normal dispatch, so
                // child views never see the swipe gesture.
                result = mSwipeWindowHelper.processTouchEvent(ev) || super.dispatchTouchEvent(ev);
            } catch (Exception e) {
                // An exception from either call is swallowed, and the event is reported as not
                // consumed (false).
                e.printStackTrace();
            }
        }
        return result;
    }
}
