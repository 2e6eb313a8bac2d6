/*
 * Base for portrait-locked screens that adds swipe-to-go-back over the whole window, a shared
 * blocking loading dialog, and handling of message-jump events. Between onResume and onPause the
 * activity is registered on the default EventBus and reported to the analytics agent. While
 * registered, a MsgJumpBean of type 2 to 7 becomes a message-detail request that is given this
 * class's handler. A handler message with what 1 carrying a MsgDialogBean opens MsgDialogActivity.
 * Subclasses turn off swipe-back through supportSlideBack and wrap their own loading in
 * loadingDialog and dismissDialog.
 */
package com.welrerio.iteacher.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.welrerio.iteacher.activity.message.MsgDialogActivity;
import com.welrerio.iteacher.bean.MsgDialogBean;
import com.welrerio.iteacher.bean.MsgJumpBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.swipeback.SwipeWindowHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: BaseActivity
 * @Description: Activity基类
 */
public abstract class BaseActivity extends AutoLayoutActivity {
    //返回上一个页面时是否支持滑动返回，默认支持滑动返回
    protected boolean supportSlideBack = true;

    /**
     * Set to this in onCreate, so it is null before that.
     */
    public Context mContext;

    public final static int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    public final static int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 102;


    //整个Activity页面的滑动返回
    private SwipeWindowHelper mSwipeWindowHelper;

    /**
     * Built with the no-argument constructor, so it is bound to the thread that creates the
     * activity, which is the main thread. Only what 1 is acted on, and every other code falls
     * through the switch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    Intent intent = new Intent(BaseActivity.this, MsgDialogActivity.class);
                    // For what 1, msg.obj must be a MsgDialogBean, otherwise the cast throws
                    // ClassCastException.
                    MsgDialogBean bean = (MsgDialogBean) msg.obj;
                    intent.putExtra("msg", bean);
                    intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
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
        mContext = this;
        manager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);  //软键盘
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 锁定竖屏
    }

    /**
     * Makes both the status bar and the navigation bar translucent on KitKat (API 19) and later.
     * These flags do not exist on earlier versions.
     */
    private void initWindow() {
        /*设置状态栏，全屏//（4.4版本以上适用）**/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Runs while this screen is in front (registered from onResume to onPause), and is delivered
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgJumpBean event) {
        // Sends the saved token, or an empty string if none is saved. The event's objValue is sent
        // twice, as messageId and as objValue.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("messageId", event.getObjValue());
        params.put("objType", event.getObjType());
        params.put("objValue", event.getObjValue());
        params.put("extendId", event.getExtendId()); //传过来的字段，原样放回；
        // A null or empty objType sends nothing. Types 2–4 send jumpType "4", types 5–7 send
        // jumpType "3", and any other type sends nothing. For example, objType "6" is sent with
        // jumpType "3".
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
     * objType "3" handles a mobile-number request for the teacher side (type 1). objType "6"
     * accepts an interview invite (status 1). Any other type sends nothing. objType must be
     * non-null, because equals is called on it.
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
     * Passing the same flag as both value and mask sets only the translucent-status bit and leaves
     * the other window flags as they were. API 19 is KitKat.
     */
    public void inittong() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // 加载数据时显示的dialog
    private Dialog loadingDialog = null;

    /**
     * 开启显示loading
     */
    public void loadingDialog(Activity context) {
        // The dialog is created once and then reused, so the context from the first call decides
        // which activity it belongs to. Later arguments are ignored. Back and outside touches
        // cannot cancel it, so dismissDialog is the only way shown to close it.
        if (loadingDialog == null) {
            loadingDialog = OtherUtils.loadingDateDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * 关闭显示loading
     */
    public void dismissDialog() {
        // Does nothing if loadingDialog was never called. The dialog is only hidden and is kept
        // for the next loadingDialog call.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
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
        // Returns true only for an EditText touched outside its window bounds. Null and
        // non-EditText views return false. The comparisons are strict, so a touch exactly on an
        // edge counts as outside. For example, with left 100 and width 200, x = 100 or x = 300
        // returns true.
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
        // A view without a window token is not attached, so there is no input window to hide from.
        if (view.getWindowToken() != null) {
            view.clearFocus();
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With swipe-back off, touches go straight to the normal dispatch.
        if (!supportSlideBack) {
            return super.dispatchTouchEvent(ev);
        }
        // The helper is created on the first touch and kept for the life of the activity.
        if (mSwipeWindowHelper == null) {
            mSwipeWindowHelper = new SwipeWindowHelper(getWindow());
        }
        // If the helper consumes a touch, the short-circuit skips normal dispatch, so child views
        // never see that event.
        return mSwipeWindowHelper.processTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Registering in onResume and unregistering in onPause keeps exactly one registration.
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventBus.getDefault().unregister(this);
    }
}
