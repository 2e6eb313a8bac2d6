/*
 * Fragment version of the activity base. onCreateView inflates a skeleton with a title bar and a
 * content area, calls initInfo, initCustomView and initCustomData, and only then configures the
 * title bar from titleName, titleNameColor, the drawables, supportFullScreen and mTitleView.
 * Because the title fields are read after all three hooks, a subclass may set them in any of them.
 * A subclass may also call setXsContentView from initCustomView, since rootView is already
 * inflated by then. Title clicks go to hooks that subclasses can override; the left one finishes
 * the host activity by default.
 */
package com.welrerio.iteacher.activityNew;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.utils.StringUtil;

public abstract class BaseFragmentNew extends Fragment {
    protected Activity mContext;

    public MyApplicaton mApplication;
    public RelativeLayout.LayoutParams layoutParamsRl = null;
    protected View contentLayout = null;
    public View mTitleView = null;
    public boolean supportFullScreen = false;           //是否全屏，默认否
    protected String titleName = "";
    /**
     * 0 means white text. Any other value is treated as a color resource id and resolved through
     * the host's resources.
     */
    protected int titleNameColor = 0;
    /**
     * Unlike the activity base, the left button here stays hidden unless a subclass sets a
     * drawable.
     */
    protected int leftDrawable = -1;
    protected int rightDrawable = -1;

    public RelativeLayout rootView = null;
    public LayoutInflater mInflater;

    protected abstract void initInfo();                  //初始化初始信息

    protected abstract void initCustomView();         //初始化自定义界面

    protected abstract void initCustomData();           //初始化数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured first because the application lookup and the title color below both go through
        // it.
        mContext = getActivity();

        layoutParamsRl = new RelativeLayout.LayoutParams(-1, -1);
        layoutParamsRl.addRule(RelativeLayout.BELOW, R.id.titleRl);
        // Inflated with no parent, so the container's layout params are applied when the returned
        // view is attached.
        rootView = (RelativeLayout) inflater.inflate(R.layout.layout_base_frament, null);

        contentLayout = rootView.findViewById(R.id.contentRl);

        mInflater = inflater;
        mApplication = (MyApplicaton) mContext.getApplication();
        initInfo();
        initCustomView();
        initCustomData();

        RelativeLayout titleRl = (RelativeLayout) rootView.findViewById(R.id.titleRl);
        // A custom mTitleView replaces all default title children, so titleNameColor, the
        // drawables and the click hooks no longer apply.
        if (mTitleView == null) {
            ImageView leftIv = (ImageView) rootView.findViewById(R.id.leftIv);
            ImageView rightIv = (ImageView) rootView.findViewById(R.id.rightIv);
            TextView titleTv = (TextView) rootView.findViewById(R.id.titleTv);

            if (supportFullScreen) {
                titleRl.setVisibility(View.GONE);
            } else {
                if (leftDrawable == -1) {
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

                if (StringUtil.isNotBlankAndEmpty(titleName)) {
                    titleTv.setText(titleName);
                    titleTv.setOnClickListener(myCenterClickListener);
                } else {
                    titleTv.setText(R.string.app_name);
                }

                if (titleNameColor != 0) {
                    titleTv.setTextColor(mContext.getResources().getColor(titleNameColor));
                } else {
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        } else {
            titleRl.removeAllViews();
            titleRl.addView(mTitleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return rootView;
    }

    public void setXsContentView(View contentView) {
        // Swaps the skeleton's child at index 1. This only works after onCreateView has assigned
        // rootView, and the placeholder must stay at that index.
        rootView.removeViewAt(1);
        rootView.addView(contentView, 1, layoutParamsRl);
        contentLayout = contentView;
    }

    public void setXsContentView(int resId) {
        rootView.removeViewAt(1);
        // Inflated with a null parent, so layoutParamsRl alone sets the size and places the view
        // below the title bar.
        View view = mInflater.inflate(resId, null);
        rootView.addView(view, 1, layoutParamsRl);
        contentLayout = view;
    }

    /**
     * 初始化左上点击监听事件
     */
    protected void initLeftClickListener() {
        // Closes the whole host activity, not just this fragment.
        mContext.finish();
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

}
