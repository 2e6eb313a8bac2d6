/*
 * Base for portrait-locked screens that extend the plain Activity instead of the auto-layout
 * parent. It wraps touch dispatch with swipe-to-go-back and reports resume and pause to the
 * analytics agent. Its MsgJumpBean subscriber builds the same message-detail request as
 * BaseActivity, giving it this class's handler. supportSlideBack lets subclasses turn off
 * swipe-back.
 */
package com.welrerio.iteacher.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.bean.MsgDialogBean;
import com.welrerio.iteacher.bean.MsgJumpBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.swipeback.SwipeWindowHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: BaseFullActivity
 * @Description: Activity基类
 */
public abstract class BaseFullActivity extends Activity {
    //返回上一个页面时是否支持滑动返回，默认支持滑动返回
    protected boolean supportSlideBack = true;

    /**
     * Request codes 101 and 102 match those declared in BaseActivity.
     */
    public final static int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    public final static int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;


    //整个Activity页面的滑动返回
    private SwipeWindowHelper mSwipeWindowHelper;


    /**
     * Built with the no-argument constructor, so it runs on the thread that creates the activity,
     * which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    break;
                case 2:
                    break;
            }
        }
    };

    /**
     * Filled in onCreate and used by hideSoftInput, so it is null before onCreate.
     */
    InputMethodManager manager;  //软键盘

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        manager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);  //软键盘
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 锁定竖屏
    }


    /**
     * Runs on the main thread whenever the instance is registered with an EventBus that posts a
     * MsgJumpBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgJumpBean event) {
        RequestParams params = new RequestParams();
        // Sends the saved token, or an empty string if none is saved. objValue is sent as both
        // messageId and objValue.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("messageId", event.getObjValue());
        params.put("objType", event.getObjType());
        params.put("objValue", event.getObjValue());
        params.put("extendId", event.getExtendId()); //传过来的字段，原样放回；
        // A null or empty objType sends nothing. Types 2–4 send jumpType "4", types 5–7 send
        // jumpType "3", and other types send nothing. For example, objType "3" sends jumpType "4".
        if (!TextUtils.isEmpty(event.getObjType())) {
            switch (event.getObjType()) {
                case "2":
                case "3":
                case "4":
                    params.put("jumpType", "4");
                    HttpUtils.getjMessageDetail(this, params, handler);
                    break;
                case "5":
                case "6":
                case "7":
                    params.put("jumpType", "3");
                    HttpUtils.getjMessageDetail(this, params, handler);
                    break;
            }
        }
    }


    private void showDialogData(MsgDialogBean bean) {
    }

    /**
     * Type "3" sends the teacher-side (type 1) mobile-number request handling, and type "6"
     * accepts an interview (status 1). objType must be non-null.
     */
    private void comit(MsgDialogBean bean) {
        if (bean.getObjType().equals("3")) {
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("recordId", bean.getObjValue());
            params.put("type", "1");                //1 教师端
            HttpUtils.gethandleAskForMobile(this, params, handler);
        } else if (bean.getObjType().equals("6")) {
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("recordId", bean.getObjValue());  //面试的id
            params.put("status", "1");                   //1 同意 2 拒绝
            HttpUtils.gethandInterviewInvite(this, params, handler);

        }

    }

    /**
     * Sets only the translucent-status bit on API 19 and later, and leaves the other window flags
     * as they were.
     */
    public void inittong() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     输入框
     * @param event 事件
     * @return
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // True only for an EditText touched strictly outside its window bounds. A touch exactly on
        // an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param view 点击的View
     */
    private void hideSoftInput(View view) {
        // A detached view has no window token, so nothing is hidden.
        if (view.getWindowToken() != null) {
            view.clearFocus();
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!supportSlideBack) {
            return super.dispatchTouchEvent(ev);
        }
        // The helper is created on the first touch and reused afterwards.
        if (mSwipeWindowHelper == null) {
            mSwipeWindowHelper = new SwipeWindowHelper(getWindow());
        }
        // A touch consumed by the helper is not passed to child views.
        return mSwipeWindowHelper.processTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported in pairs so the analytics agent can time each screen
        // visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
