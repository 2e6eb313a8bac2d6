/*
 * Base for screens built on a shared shell layout. onCreate adds the activity to the application's
 * stack, then runs initConfig, initBaseView, initCustomView and initCustomData in that order.
 * initBaseView calls the subclass's settingInfo before building the title bar. Fields set there
 * (titleName, leftDrawable, rightDrawable, supportFullScreen, isShowLeftBt, mTitleView) decide how
 * the bar looks. Subclasses place their content below the bar with setXsContentView and override
 * the left, right and center click hooks. The left hook finishes the activity by default.
 */
package com.welrerio.iteacher.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * BaseActivity, base类
 *
 */
public abstract class BaseActivityNew extends AutoLayoutActivity {

    //SwipeBack-左滑关闭Activity
    public boolean supportSlideBack = true;
    /**
     * Created on the first touch, and only while supportSlideBack is true.
     */
    private SwipeWindowHelper mSwipeWindowHelper;
    //系统状态栏透明
    public boolean isWindowStatusBarTransparent = false;
    public MyApplicaton mApplication;
    public LayoutInflater mInflater;

    /**
     * Set at construction. It is used for resources only in initConfig, after super.onCreate has
     * run.
     */
    protected Activity mContext = this;
    //help we complete the common Layout
    protected View contentLayout = null;
    private RelativeLayout rootViewRl = null;
    protected Resources mResources = null;
    public RelativeLayout.LayoutParams layoutParamsRl = null;

    //标题栏
    protected String titleName = "";
    /**
     * -1 hides the matching title button. The left button defaults to the back icon, and the right
     * button defaults to hidden.
     */
    protected int leftDrawable = R.mipmap.icon_fanhui3x;
    protected int rightDrawable = -1;
    /**
     * When true, initBaseView hides the whole title bar. It only has an effect if set by
     * settingInfo or earlier.
     */
    public boolean supportFullScreen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. setXsContentView uses mInflater from initConfig and rootViewRl from
        // initBaseView, so initCustomView must run after both.
        super.onCreate(savedInstanceState);
        //添加到栈内
        MyApplicaton.getInstance().addActivity(this);
        //初始化配置
        initConfig();
        //初始化基本布局
        initBaseView();
        //初始化自定义布局
        initCustomView(savedInstanceState);
        //初始化自定义数据
        initCustomData();
    }

    /**
     * 初始化配置
     */
    public void initConfig() {
        // Must come before setContentView in initBaseView. Requesting a window feature after
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mApplication = (MyApplicaton) getApplication();
        // Set here, before settingInfo runs, so a subclass hides the back button by setting false
        // in settingInfo. A value set before onCreate is overwritten.
        isShowLeftBt = true;
        mInflater = LayoutInflater.from(this);
        mResources = mContext.getResources();
    }

    public boolean isShowLeftBt;

    /**
     * 初始化基本布局
     */
    public void initBaseView() {
        //初始化LinearLayout 的LayoutParams
        layoutParamsRl = new RelativeLayout.LayoutParams(-1, -1);
        // -1 is MATCH_PARENT, so content fills the space below titleRl.
        layoutParamsRl.addRule(RelativeLayout.BELOW, R.id.titleRl);

        setContentView(R.layout.activity_base_new);

        // Runs after the shell layout is set but before the title fields are read. This is the
        // point where subclasses configure the bar.
        settingInfo();
        //初始化父视图
        rootViewRl = (RelativeLayout) findViewById(R.id.rootViewRl);
        contentLayout = findViewById(R.id.contentRl);

        RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.titleRl);
        // A custom mTitleView replaces all children of the bar and fills it. titleName and the
        // drawable fields are then ignored.
        if (mTitleView == null) {
            ImageView leftIv = (ImageView) findViewById(R.id.leftIv);
            ImageView rightIv = (ImageView) findViewById(R.id.rightIv);
            TextView titleTv = (TextView) findViewById(R.id.titleTv);
            if (supportFullScreen) {//全屏显示
                titleRl.setVisibility(View.GONE);
            } else {
                //设置左边按钮图片
                if (leftDrawable != -1 && isShowLeftBt) {
                    leftIv.setImageResource(leftDrawable);
                    leftIv.setOnClickListener(myLeftClickListener);
                } else {
                    leftIv.setVisibility(View.GONE);
                }
                //设置右边按钮图片
                if (rightDrawable == -1) {
                    rightIv.setVisibility(View.GONE);
                } else {
                    rightIv.setImageResource(rightDrawable);
                    rightIv.setOnClickListener(myRightClickListener);
                }
                //设置标题文字
                if (StringUtil.isNotBlankAndEmpty(titleName)) {
                    titleTv.setText(titleName);
                    titleTv.setOnClickListener(myCenterClickListener);
                } else {
                    titleTv.setText(R.string.app_name);
                }
            }
        } else {
            titleRl.removeAllViews();
            titleRl.addView(mTitleView, -1, -1);
        }
    }

    /**
     * 设置信息
     */
    protected abstract void settingInfo();

    /**
     * Must be assigned in settingInfo or earlier to replace the default title bar.
     */
    public View mTitleView = null;

    /**
     * 设置自定view
     *
     * @param contentView :直接创建的自定义View
     */
    public void setXsContentView(View contentView) {
        // Replaces whatever child sits at index 1 of rootViewRl. layoutParamsRl positions the new
        // view below the title bar. Repeated calls swap the content each time.
        rootViewRl.removeViewAt(1);
        rootViewRl.addView(contentView, 1, layoutParamsRl);
        contentLayout = contentView;
    }

    /**
     * 设置自定view
     *
     * @param resID: 直接引用XMl文件
     */
    public void setXsContentView(int resID) {
        // Only this overload applies isWindowStatusBarTransparent, so the flag must be set before
        // the call. The View overload ignores it.
        if (isWindowStatusBarTransparent) {
            StatusBarUtils.setWindowStatusBarTransparent(this);
        }
        rootViewRl.removeViewAt(1);
        // Inflated with no parent, so the XML root's layout params are dropped and layoutParamsRl
        // is used instead.
        View view = mInflater.inflate(resID, null);

        rootViewRl.addView(view, 1, layoutParamsRl);
        contentLayout = view;
    }


    /**
     * 初始化自定义布局
     *
     * @param savedInstanceState
     */
    protected abstract void initCustomView(Bundle savedInstanceState);

    /**
     * 初始化自定义数据
     */
    protected abstract void initCustomData();


    /**
     * 重写左边按钮点击事件
     */
    protected void initLeftClickListener() {
        // Default back action. Overriding replaces finish entirely.
        finish();
    }

    /**
     * The listener objects only forward to overridable hooks, so subclasses change behaviour by
     * overriding the hooks, not the listeners.
     */
    View.OnClickListener myLeftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            initLeftClickListener();
        }
    };

    /**
     * 重写右边按钮点击事件
     */
    protected void initRightClickListener() {

    }

    View.OnClickListener myRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            initRightClickListener();
        }
    };


    /**
     * 重写中间布局点击事件
     */
    protected void initCenterClickListener() {

    }

    View.OnClickListener myCenterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            initCenterClickListener();
        }
    };


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With swipe-back off, touches go straight to the normal dispatch.
        if (!supportSlideBack) {
            return super.dispatchTouchEvent(ev);
        }
        if (mSwipeWindowHelper == null) {
            mSwipeWindowHelper = new SwipeWindowHelper(getWindow());
        }
        // A touch consumed by the helper never reaches the normal dispatch.
        return mSwipeWindowHelper.processTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
}
