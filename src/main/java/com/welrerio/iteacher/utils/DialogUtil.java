/*
 * Builds, shows and returns the app's custom dialogs: a fading publish menu, bottom comment
 * inputs, a text editor, prompts, an SMS-code check with a resend countdown, a course summary, a
 * job picker, a full-screen overlay, money and password inputs, and progress views. Every show
 * method writes its new dialog into the one static mDialog slot, so dismiss() and the listeners
 * that close "the dialog" act on whichever dialog was created last. User actions go out through
 * static callbacks that the screen must register with the matching setter before the tap; a
 * missing callback makes that tap do nothing. The SMS dialog shares postYz, time, handlergroup and
 * timeRun, which together run the countdown. switchinJobs and islook need an instance, and
 * switchinJobs also registers that instance as the list's item callback.
 */
package com.welrerio.iteacher.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.userconpany.JobFromDataActivity;
import com.welrerio.iteacher.activityNew.pay.pops.SecurityEditCompileListener;
import com.welrerio.iteacher.activityNew.pay.pops.SecurityPasswordEditText;
import com.welrerio.iteacher.activityNew.pay.pops.SecurityPasswordKLEditText;
import com.welrerio.iteacher.activityNew.study.adapter.NewCourseRecordListAdapter;
import com.welrerio.iteacher.activityNew.study.bean.NewCourseDetailBean;
import com.welrerio.iteacher.activityNew.study.bean.NewCourseRecordListBean;
import com.welrerio.iteacher.adapter.UserJObTagListAdapter;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.view.ButtonState;
import com.welrerio.iteacher.view.CircleGradientProgressView;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.NumberProgressBar;
import com.welrerio.iteacher.view.XsEditTextWithCount;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil implements UserJObTagListAdapter.ItemCallback {
    /**
     * The single dialog slot shared by every show method; each call replaces it without closing
     * the previous dialog, so a dialog left open can no longer be reached through dismiss().
     */
    private static Dialog mDialog;
    /**
     * Callback fields are static and set only through their setters, so a callback registered for
     * one screen stays in place and fires for later dialogs of the same kind until it is replaced.
     */
    private static OKCallback onOKCallbacks;
    private static SendCommentCallback onSendCommentCallbacks;
    private static EditMoneyCallback onEditMoneyCallbacks;
    private static EditCallback onEditCallbacks;
    private static EditCourseCallback onEditCourseCallbacks;
    private static SignCallback onSignCallbacks;
    /**
     * Stay null until showPostedDialog runs; openPublishVew reads them, so it must be called after
     * that method has built the layout.
     */
    private static LinearLayout layoutPhoto;
    private static LinearLayout layoutMagicF;
    private static LinearLayout layoutVideo;
    /**
     * Created in showPostedDialog and used only by openPublishVew to schedule the delayed reveals.
     */
    private static Handler handler;
    private static RelativeLayout lLayoutBg;
    private static NumberProgressBar compressProgressBar;
    /**
     * Seconds left in the SMS resend countdown; timeRun lowers it once per second, and it goes
     * back to 60 when it reaches zero or when the dialog's close icon is tapped.
     */
    private static int time = 60;
    /**
     * Assigned by deleteGroupDialog; handlergroup and timeRun write to postYz, so they refer to
     * the most recent verification dialog.
     */
    private static TextView txtMoblieNum;
    private static SureCallback sure;
    private static List<JObListBean> jObList = new ArrayList<>();
    private static BackCallback backcallback;
    private static WeiGuanCallback weiguancallback;
    /**
     * Assigned by switchinJobs so that the network handler it creates can fill the list and read
     * the activity's ids.
     */
    private static UserJObTagListAdapter userJObTagListAdapter;
    private static JobFromDataActivity jobFromDataActivity;
    private static RecyCallback recycallback;
    private static TextView postYz;


    /**
     * Receives the text from the edit dialog's OK button.
     */
    public interface OKCallback {
        void onOKClicked(String content);
    }

    /**
     * Takes an Activity but stores nothing from it; an instance is needed only for switchinJobs,
     * islook and as the job adapter's item callback.
     */
    public DialogUtil(Activity mActivity) {
    }

    /**
     * Builds the publish menu but does not show it; the caller shows the returned dialog and then
     * calls openPublishVew to run the entry animation. The video listener is accepted but not
     * attached to any view here.
     */
    public static Dialog showPostedDialog(final Context context, View.OnClickListener onClickListenerPhoto, View.OnClickListener onClickListenerMagicF, View.OnClickListener onClickListenerVideo) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        handler = new Handler();
        mDialog = new Dialog(context, R.style.Dialog_Fullscreen);
        View layout = inflater.inflate(R.layout.dialog_posted, null);
        lLayoutBg = (RelativeLayout) layout.findViewById(R.id.lLayoutBg);
        layoutPhoto = (LinearLayout) layout.findViewById(R.id.layout_photo);
        layoutMagicF = (LinearLayout) layout.findViewById(R.id.layout_magic_f);
        View transparent_bacg = layout.findViewById(R.id.transparent_bacg);
        // An alpha of 230 out of 255 leaves the backdrop about 90% opaque, so the screen behind
        // shows through faintly.
        transparent_bacg.getBackground().setAlpha(230);
        // Tapping anywhere on the full background closes the menu; taps on the two option rows go
        // to the caller's listeners instead.
        lLayoutBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        layoutPhoto.setOnClickListener(onClickListenerPhoto);
        layoutMagicF.setOnClickListener(onClickListenerMagicF);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(layout);
        // Set after setContentView so the background fills the whole frame; this is what lets any
        // tap outside the options reach the dismiss listener above.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return mDialog;
    }

    //启动动画效果
    public static void openPublishVew(final Context context) {
        // Both options are hidden first so they do not flash in place before sliding up; the
        // background fades in at once, the photo row appears after 100 ms and the second row after
        // 200 ms, which gives the staggered effect.
        layoutPhoto.setVisibility(View.INVISIBLE);
        layoutMagicF.setVisibility(View.INVISIBLE);
        lLayoutBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutPhoto.setVisibility(View.VISIBLE);
                layoutPhoto.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up));
            }
        }, 100);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutMagicF.setVisibility(View.VISIBLE);
                layoutMagicF.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up));
            }
        }, 200);

    }


    /**
     * Shows a bottom-anchored comment bar with the keyboard already open; the anonymous Dialog
     * subclass hides the keyboard whenever the dialog closes by any route.
     */
    public static Dialog showPinglunDialog(final Activity mContext, String hint) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.MyDialog) {
            @Override
            public void dismiss() {
                // The keyboard is hidden only when the window exists and some view still holds
                // focus, since the token comes from that focused view; otherwise the dialog just
                // closes.
                View view = getWindow().peekDecorView();
                if (view != null && getCurrentFocus() != null) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                super.dismiss();
            }
        };
        View layout = inflater.inflate(R.layout.include_keyboard_layout, null);
        mDialog.setContentView(layout);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        final EditText mEtContent = (EditText) layout.findViewById(R.id.etContent);
        final ButtonState btnComment = (ButtonState) layout.findViewById(R.id.btn_comment);
        // An empty or missing hint falls back to the default prompt text.
        if (StringUtils.isEmpty(hint)) {
            mEtContent.setHint("写评论...");
        } else {
            mEtContent.setHint(hint);
        }
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blankness is tested on the trimmed text, but the untrimmed text is what gets
                // sent: input "  hi " passes and the callback receives it with its spaces. With no
                // callback registered the tap does nothing and the dialog stays open.
                if (StringUtil.isNotBlankAndEmpty(mEtContent.getText().toString().trim())) {
                    if (onSendCommentCallbacks != null) {
                        onSendCommentCallbacks.onSendCommentClicked(mEtContent.getText().toString());
                        mDialog.dismiss();
                        //隐藏软件盘
                        InputMethodManager imm = (InputMethodManager)
                                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0); //强制隐藏键盘
                    }
                } else {
                    OtherUtils.showToast("请输入评论内容");
                }
            }
        });

        // Focus is requested and the keyboard forced open before show(), so the input is ready to
        // type the moment the dialog appears.
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtContent, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mDialog.show();
        return mDialog;
    }


    /**
     * Closes only the dialog last stored in mDialog, and only while it is showing; calling it with
     * nothing open is harmless.
     */
    public static void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            LogUtils.i("isShowing");
            mDialog.dismiss();
        }
    }

    public interface SendCommentCallback {
        void onSendCommentClicked(String content);
    }

    /**
     * Shared by showPinglunDialog and showStudyCommmentDialog; whichever dialog is open sends its
     * text here.
     */
    public static void setSendCommentCallback(SendCommentCallback onSendCommentCallback) {
        onSendCommentCallbacks = onSendCommentCallback;
    }


    /**
     * Works the same way as showPinglunDialog but uses a different layout; here the hint is set
     * after the click listener, which makes no difference to the result.
     */
    public static Dialog showStudyCommmentDialog(final Activity mContext, String hint) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.MyDialog) {
            @Override
            public void dismiss() {
                View view = getWindow().peekDecorView();
                if (view != null && getCurrentFocus() != null) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                super.dismiss();
            }
        };
        View layout = inflater.inflate(R.layout.dialog_study_comment_layout, null);
        mDialog.setContentView(layout);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);

        Window window = mDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        final EditText mEtContent = (EditText) layout.findViewById(R.id.etContent);

        final ButtonState btnComment = (ButtonState) layout.findViewById(R.id.btn_comment);
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isNotBlankAndEmpty(mEtContent.getText().toString().trim())) {
                    if (onSendCommentCallbacks != null) {
                        onSendCommentCallbacks.onSendCommentClicked(mEtContent.getText().toString());
                        mDialog.dismiss();
                        //隐藏软件盘
                        InputMethodManager imm = (InputMethodManager)
                                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0); //强制隐藏键盘
                    }
                } else {
                    OtherUtils.showToast("请输入评论内容");
                }
            }
        });
        if (StringUtils.isEmpty(hint)) {
            mEtContent.setHint("写评论...");
        } else {
            mEtContent.setHint(hint);
        }

        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtContent, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mDialog.show();
        return mDialog;
    }

    /**
     * Shows a multi-line editor prefilled with content; OK passes the text to onOKCallbacks and
     * closes, Cancel only closes, and outside taps are ignored.
     */
    public static Dialog showEditDialog(final Activity mContext, String content) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.dialog_edit, null);
        final CardView lLayoutBg = (CardView) layout.findViewById(R.id.lLayoutBg);
        final TextView btCancel = (TextView) layout.findViewById(R.id.bt_cancel);
        final TextView btOk = (TextView) layout.findViewById(R.id.btn_ok);
        final XsEditTextWithCount contentEt = (XsEditTextWithCount) layout.findViewById(R.id.contentEt);
        contentEt.setHint("请填写您的描述...");
        // Text is prefilled only when the given content is non-blank; otherwise the field keeps
        // the empty state with its hint.
        if (StringUtil.isNotBlankAndEmpty(content)) {
            contentEt.setInputContent(content);
        }
        btOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without a registered OKCallback the OK button neither reports nor closes, so the
                // user can leave only through Cancel.
                if (onOKCallbacks != null) {
                    onOKCallbacks.onOKClicked(contentEt.getInputContent());
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(layout);
        // The card takes 95% of the screen width and 80% of its height: on a 1080x1920 display
        // that is 1026x1536 pixels, with the int cast dropping fractions.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.95), (int) (display.getHeight() * 0.8)));
        mDialog.show();
        return mDialog;

    }

    public static void setOKCallback(DialogUtil.OKCallback callback) {
        onOKCallbacks = callback;
    }


    /**
     * Shows a message with two caller-labelled buttons; back and outside taps are disabled, so one
     * of the caller's listeners must close it, for example by calling dismiss().
     */
    public static Dialog showPostDetailsDialog(final Activity mContext, String content,
                                               String goOkText, String txtJumpText,
                                               View.OnClickListener goOkOnClick, View.OnClickListener txtJumpOnClick) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.show_post_dialog, null);
        final CardView lLayoutBg = (CardView) layout.findViewById(R.id.lLayoutBg);
        final TextView txtContent = (TextView) layout.findViewById(R.id.txt_content);
        final ButtonState goOk = (ButtonState) layout.findViewById(R.id.go_ok);
        final TextView txtJump = (TextView) layout.findViewById(R.id.txt_jump);
        goOk.setOnClickListener(goOkOnClick);
        txtJump.setOnClickListener(txtJumpOnClick);

        txtContent.setText(content);
        txtJump.setText(txtJumpText);
        goOk.setText(goOkText);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        // The card is 75% of the width by 50% of the height; on a 1080x1920 display that is
        // 810x960.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), (int) (display.getHeight() * 0.5)));
        mDialog.show();
        return mDialog;

    }

    /**
     * Shows the SMS verification dialog for the mobile number saved in preferences: the send
     * button requests a code and starts the countdown, and confirm passes the typed code to the
     * SureCallback.
     */
    public static Dialog deleteGroupDialog(final Activity mContext) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.include_message, null);
        final RelativeLayout lLayoutBg = (RelativeLayout) layout.findViewById(R.id.lLayout_bg);
        final ImageView delete = (ImageView) layout.findViewById(R.id.delete);
        final TextView getVerificationCode = (TextView) layout.findViewById(R.id.editText2);
        postYz = (TextView) layout.findViewById(R.id.post_yz);
        txtMoblieNum = (TextView) layout.findViewById(R.id.txt_moblie_num);
        final ButtonState btnOIk = (ButtonState) layout.findViewById(R.id.btn_ok);
        btnOIk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs both a registered SureCallback and a non-empty code; the countdown
                // is stopped before the code is handed over so the label stops updating.
                if (sure != null) {
                    if (StringUtil.isNotBlankAndEmpty(getVerificationCode.getText().toString())) {
                        if (handlergroup != null) {
                            handlergroup.removeCallbacks(timeRun);
                        }
                        sure.sureListener(getVerificationCode.getText().toString());
                    } else {
                        OtherUtils.showToast("验证码不能为空");
                    }

                }
            }
        });
        // The saved number is read once, when the dialog is built; it is shown in the text view
        // and checked for format when the send button is tapped.
        final String mobile = PreferencesUtil.getPreferences("mobile", "");
        txtMoblieNum.setText(mobile);
        postYz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!OtherUtils.isPhoneNumber(mobile)) {
                    OtherUtils.showToast("手机号格式不正确");
                } else {
                    // The send button stays disabled until handlergroup gets message 5 or the
                    // countdown reaches zero, so a second request cannot be made mid-count.
                    postYz.setEnabled(false);
                    RequestParams params = new RequestParams();
                    params.put("mobile", txtMoblieNum.getText().toString().trim());
                    params.put("objType", "questioncategory");
                    // handlergroup is handed to the request so that its replies reach the message
                    // switch that drives the countdown.
                    HttpUtils.getsendSMS(mContext, params, handlergroup);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing stops the pending tick and resets time, so the next verification dialog
                // starts again from 60.
                handlergroup.removeCallbacks(timeRun);
                time = 60;
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        // Both sides come from the screen width, 90% wide and 80% of the width tall: on a
        // 1080-pixel-wide display that is 972x864, whatever the screen height.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), (int) (display.getWidth() * 0.8)));
        mDialog.show();
        return mDialog;
    }


    //弹出层的确定回调
    public interface SureCallback {
        void sureListener(String verificationCode);
    }

    /**
     * The confirm button of deleteGroupDialog calls this callback; it does not close the dialog,
     * so the receiver must do that.
     */
    public static void setSureCallback(SureCallback sureOkCallback) {
        sure = sureOkCallback;
    }

    /**
     * Created when the class loads, so the no-argument Handler binds to that thread's looper.
     * Message 1 shows the current count and starts timeRun at once, and message 5 re-enables the
     * send button. Any other code is ignored.
     */
    private static Handler handlergroup = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // With time at 60 this shows "60s" only briefly, because timeRun runs straight
                    // away and changes the label to "59s".
                    postYz.setText(time + "s");
                    handlergroup.post(timeRun);
                    break;
                case 5:
                    postYz.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * Each run takes one second off the count. At zero it re-enables the button, shows the resend
     * label and resets to 60. Otherwise it shows the new count and schedules itself again 1000 ms
     * later, so from 60 it ticks through 59 down to 1 and finishes about 59 seconds after the
     * first tick.
     */
    private static Runnable timeRun = new Runnable() {
        public void run() {
            time--;
            if (time == 0) {
                postYz.setEnabled(true);
                postYz.setText("重新发送");
                time = 60;
            } else {
                postYz.setText(time + "s");
                handlergroup.postDelayed(timeRun, 1000);
            }

        }
    };

    //返回弹出层的回调
    public interface BackCallback {
        void setbackListener();
    }

    /**
     * Used by the back icon of islook; the overlay does not close itself, so the receiver decides
     * what happens.
     */
    public static void setbackListener(BackCallback backeOkCallback) {
        backcallback = backeOkCallback;
    }

    //围观按钮的回调
    public interface WeiGuanCallback {
        void setweiguanListener();
    }

    /**
     * Used by the second icon of islook; as with the back callback, the dialog stays open after
     * the call.
     */
    public static void setweiguanListener(WeiGuanCallback onweiguancallback) {
        weiguancallback = onweiguancallback;
    }

    //选择岗位的回调
    public interface RecyCallback {
        void recyListener(JObListBean item);
    }

    /**
     * The job picker sends the chosen item here through onItemClicked.
     */
    public static void SetRecyCallback(RecyCallback onRecycallback) {
        recycallback = onRecycallback;
    }

    /**
     * The adapter in switchinJobs calls this because that method registers this instance; the item
     * is passed on to recycallback and the position is dropped. The dialog is not dismissed here.
     */
    @Override
    public void onItemClicked(JObListBean item, int position) {
        if (recycallback != null) {
            recycallback.recyListener(item);
        }
    }

    /**
     * Assigned by subjectsDetail so that its asynchronous detail handler can fill the header once
     * the reply arrives.
     */
    private static TextView mSubjectName;
    private static ImageView close;
    private static TextView mTxtWhetherFree;
    private static TextView mSalesIncom;
    private static TextView mFlowersIncom;
    private static ImageView mIvState;
    /**
     * One static list backs the record adapter on every call; it is cleared before new rows are
     * added, so rows from an earlier dialog do not pile up.
     */
    private static List<NewCourseRecordListBean.DataBean> mRowsList = new ArrayList<>();

    /**
     * Shows the given records at once, then asks for the course detail by courseId and fills the
     * name, charge type, sales and reward totals when the reply arrives. Back and outside taps are
     * disabled, so the close icon is the only exit.
     */
    public static Dialog subjectsDetail(final Activity mContext, List<NewCourseRecordListBean.DataBean> mList, String courseId) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.subjects_detail, null);
        final RelativeLayout lLayoutBg = (RelativeLayout) layout.findViewById(R.id.lLayout_bg);
        mSubjectName = (TextView) layout.findViewById(R.id.subject_name);
        close = (ImageView) layout.findViewById(R.id.close);
        mTxtWhetherFree = (TextView) layout.findViewById(R.id.txt_whether_free);
        mSalesIncom = (TextView) layout.findViewById(R.id.sales_incom);
        mFlowersIncom = (TextView) layout.findViewById(R.id.flowers_incom);
        mIvState = (ImageView) layout.findViewById(R.id.iv_state);
        RecyclerView mRecyclerView;
        NewCourseRecordListAdapter mListAdapter;
        mRecyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
        mListAdapter = new NewCourseRecordListAdapter(R.layout.item_newcourse_record, mRowsList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mListAdapter.setLoadMoreView(new CustomLoadMoreView());
        mListAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mListAdapter);
        View viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        TextView tvText = (TextView) viewNull.findViewById(R.id.tv_text);
        tvText.setText("暂无数据");
        // The empty view appears whenever the list has no rows, including when mList is empty.
        mListAdapter.setEmptyView(viewNull);
        // Cleared just before addData because the adapter holds this same list; without clearing,
        // each call would add its rows to those of the last call.
        mRowsList.clear();
        mListAdapter.addData(mList);
        RequestParams params = new RequestParams();
        params.put("courseId", courseId);
        HttpUtilsV213.getNewCourseDetail(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The reply is expected in msg.obj as the detail bean. Only charge types "1" and
                // "4" set an icon; any other value leaves the image as the layout defines it.
                NewCourseDetailBean.DataBean bean = (NewCourseDetailBean.DataBean) msg.obj;
                mSubjectName.setText(bean.getSubjectName());
                mTxtWhetherFree.setText(bean.getChargetypeName());
                mSalesIncom.setText(bean.getSaleAmount());
                mFlowersIncom.setText(bean.getTotalAreWardAmount());
                if (bean.getChargetype().equals("1")) {
                    mIvState.setImageResource(R.mipmap.gongkai);
                } else if (bean.getChargetype().equals("4")) {
                    mIvState.setImageResource(R.mipmap.kouling);
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static dismiss(), which closes this dialog only if no other
                // dialog was shown after it.
                dismiss();
            }
        });
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        // The panel is 90% of the width by 80% of the height; on 1080x1920 that is 972x1536.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.8)));
        mDialog.show();
        return mDialog;
    }

    //选择岗位弹出层
    public Dialog switchinJobs(final Activity mContext) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.switchin_jobs, null);
        final RelativeLayout lLayoutBg = (RelativeLayout) layout.findViewById(R.id.lLayout_bg);
        RecyclerView recyclerViewTag = (RecyclerView) layout.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewTag.setLayoutManager(linearLayoutManager);

        // This local list hides the static jObList, so the adapter starts empty here and is filled
        // only by the network reply.
        List<JObListBean> jObList = new ArrayList<>();
        userJObTagListAdapter = new UserJObTagListAdapter(R.layout.item_tag, jObList);
        recyclerViewTag.setAdapter(userJObTagListAdapter);
        jobFromDataActivity = (JobFromDataActivity) mContext;
        // Registering this instance is what routes item taps to onItemClicked; a DialogUtil made
        // only for this call must stay in use for as long as the dialog is shown.
        userJObTagListAdapter.setOnItemCallback(DialogUtil.this);
        RequestParams params = new RequestParams();
        params.put("type", "1");
        params.put("userId", jobFromDataActivity.getUserId_2());
        HttpUtils.getBossJobPositionList(mContext, params, new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                List<JObListBean> jObList = (List<JObListBean>) msg.obj;
                // A null or empty reply skips the marking loop; addData is still called with it.
                if (jObList != null && jObList.size() > 0) {
                    for (int i = 0; i < jObList.size(); i++) {
                        // At most one position is expected to match, but every matching id would
                        // be checked, and all the others are explicitly unchecked so that stale
                        // flags do not carry over.
                        if (jObList.get(i).getPositionId().equals(jobFromDataActivity.getJobPositionId())) {
                            jObList.get(i).setChecked(true);
                        } else {
                            jObList.get(i).setChecked(false);
                        }
                    }
                }
                userJObTagListAdapter.addData(jObList);
            }
        });
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        // The panel is 70% of the width and the full screen height; on 1080x1920 that is 756x1920.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), (int) (display.getHeight() * 1.0)));
        mDialog.show();
        return mDialog;
    }


    /**
     * Shows a full-screen black overlay with two icons that report to backcallback and
     * weiguancallback. The back key cannot cancel it and neither icon closes it, so the registered
     * callbacks must dismiss it.
     */
    public Dialog islook(final Activity mContext) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.anim_is_look, null);
        final RelativeLayout lLayoutBg = (RelativeLayout) layout.findViewById(R.id.lLayout_bg);
        final ImageView back = (ImageView) layout.findViewById(R.id.back);
        final ImageView weiguan = (ImageView) layout.findViewById(R.id.iv_go_weiguan);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backcallback != null) {
                    backcallback.setbackListener();
                }
            }
        });
        weiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weiguancallback != null) {
                    weiguancallback.setweiguanListener();
                }
            }
        });

        mDialog.getWindow().setBackgroundDrawableResource(R.color.black);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        // Multiplying by 1 keeps the exact display size, so the content fills the whole screen.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth() * 1, display.getHeight() * 1));
        mDialog.show();
        return mDialog;
    }



    /**
     * 修改学票钱的弹出层
     */
    public static Dialog showEditMoneyDialog(final Activity mContext, String money) {
        // Money may not be null, since equals is called on it. The positive button never closes
        // the dialog itself, so the EditMoneyCallback receiver must close it once the amount is
        // accepted.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.dialog_edit_money_layout, null);
        final LinearLayout lLayoutBg = (LinearLayout) layout.findViewById(R.id.lLayout_bg);
        final EditText etMoney = (EditText) layout.findViewById(R.id.et_money);
        final Button btnNeg = (Button) layout.findViewById(R.id.btn_neg);
        final Button btnPos = (Button) layout.findViewById(R.id.btn_pos);
        // A current amount of "0" is shown as an empty field so the user types a new value instead
        // of editing the zero; any other value is prefilled as given.
        if (money.equals("0")) {
            etMoney.setText("");
        } else {
            etMoney.setText(money);
        }
        // Only the digits 0 to 9 are accepted, over a phone-style keypad, so decimals and signs
        // cannot be entered: "12.5" cannot be typed, and "125" is the nearest the user can get.
        etMoney.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //修改学票钱
                if (StringUtil.isNotBlankAndEmpty(etMoney.getText().toString())) {

                    // A non-empty amount with no registered callback is dropped silently; an empty
                    // field shows a toast and keeps the dialog open.
                    if (onEditMoneyCallbacks != null) {
                        onEditMoneyCallbacks.onEditMoneyClicked(etMoney.getText().toString());
                    }
                } else {
                    OtherUtils.showToast("请输入金额");
                }

            }
        });

        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        // The panel is 75% of the width, 810 pixels on a 1080-wide screen, and only as tall as its
        // content.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.show();
        return mDialog;
    }

    public interface EditMoneyCallback {
        void onEditMoneyClicked(String money);
    }


    /**
     * 修改学票的方法
     */
    public static void setEditMoneyCallback(EditMoneyCallback callback) {
        onEditMoneyCallbacks = callback;
    }


    /**
     * 输入支付密码的弹出层
     */
    public static Dialog showPayPasswordDialog(final Activity mContext) {
        // Shows the payment-password entry with the keyboard requested open. Completed input and
        // the forgot-password link both go to onEditCallbacks, while back or outside taps close it
        // without any callback.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.activity_input_password_dialog, null);
        final LinearLayout lLayoutBg = (LinearLayout) layout.findViewById(R.id.lLayout_bg);
        final SecurityPasswordEditText editSecurityCode = (SecurityPasswordEditText) layout.findViewById(R.id.security_linear);
        final TextView tvForgetPwd = (TextView) layout.findViewById(R.id.tv_forgetPwd);
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditCallbacks != null) {
                    onEditCallbacks.onEditForgetPwdListener();
                }
            }
        });
        editSecurityCode.setSecurityEditCompileListener(new SecurityEditCompileListener() {
            @Override
            public void onNumCompleted(String s) {
                // Called by the security input once a full code has been entered; the dialog stays
                // open, so the receiver closes it or lets the user try again.
                if (onEditCallbacks != null) {
                    onEditCallbacks.onEditCompileListener(s);
                }
            }
        });

        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Asks for the soft keyboard to be visible when the window gets focus, so the digits can
        // be typed without tapping the field first.
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setContentView(layout);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.show();
        return mDialog;
    }


    //弹出层的确定回调
    public interface EditCallback {
        void onEditCompileListener(String password);

        void onEditForgetPwdListener();
    }

    /**
     * Receives both events from showPayPasswordDialog: the finished password and the
     * forgot-password tap.
     */
    public static void setEditCallback(EditCallback editOkCallback) {
        onEditCallbacks = editOkCallback;
    }


    /**
     * 发悬赏成功弹出层
     */
    public static Dialog showQuXuanShangSuccssDialog(final Activity mContext, View.OnClickListener okOnClickLi, View.OnClickListener dismissDialogClick) {
        // Both actions belong to the caller, and back and outside taps are disabled, so
        // dismissDialogClick must close the dialog or it stays on screen.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.dialog_xuanshang_succss, null);
        final LinearLayout lLayoutBg = (LinearLayout) layout.findViewById(R.id.lLayout_bg);
        final ImageView ivLook = (ImageView) layout.findViewById(R.id.iv_look);
        final ImageView dismissDialog = (ImageView) layout.findViewById(R.id.dismiss_dialog);
        dismissDialog.setOnClickListener(dismissDialogClick);
        ivLook.setOnClickListener(okOnClickLi);

        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.setContentView(layout);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.show();
        return mDialog;
    }

    /**
     * Shows a progress bar and stores it statically so that compressSetProgress can update it from
     * the caller. Back closes the dialog and fires the caller's dismiss listener, but outside taps
     * do not.
     */
    public static Dialog showCompressProgressDialog(final Activity mContext, DialogInterface.OnDismissListener OnDismissListener) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.dialog_compress_progress_bar, null);
        final LinearLayout lLayoutBg = (LinearLayout) layout.findViewById(R.id.lLayout_bg);
        compressProgressBar = (NumberProgressBar) layout.findViewById(R.id.numberbar);

        mDialog.setOnDismissListener(OnDismissListener);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.setContentView(layout);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.show();
        return mDialog;
    }

    /**
     * Does nothing before the first progress dialog is built; after that it updates the last
     * stored bar, even if its dialog has since closed.
     */
    public static void compressSetProgress(int progress) {
        if (compressProgressBar != null) {
            compressProgressBar.setProgress(progress);
        }
    }


    /**
     * 设置课程密码的弹出层
     */
    public static Dialog showCoursePasswordDialog(final Activity mContext) {
        // Shows a course-password entry; completed input goes to the callback together with
        // txtPrompt, so the receiver can show a message inside the dialog without closing it. The
        // other button reports that no password is wanted.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.activity_course_password_dialog, null);
        final LinearLayout lLayoutBg = (LinearLayout) layout.findViewById(R.id.lLayout_bg);
        final SecurityPasswordKLEditText editSecurityCode = (SecurityPasswordKLEditText) layout.findViewById(R.id.security_linear);
        final TextView txtPrompt = (TextView) layout.findViewById(R.id.txt_prompt);
        final Button btNotNote = (Button) layout.findViewById(R.id.bt_not_note);
        btNotNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditCourseCallbacks != null) {
                    onEditCourseCallbacks.onEditCourseNotNotePwdListener();
                }
            }
        });
        editSecurityCode.setSecurityEditCompileListener(new SecurityEditCompileListener() {
            @Override
            public void onNumCompleted(String s) {
                if (onEditCourseCallbacks != null) {
                    // txtPrompt is passed along so a wrong password can be reported in place while
                    // the user stays in the dialog.
                    onEditCourseCallbacks.onEditCourseCompileListener(s, txtPrompt);
                }
            }
        });

        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setContentView(layout);
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.show();
        return mDialog;
    }


    //课程密码弹出层
    public interface EditCourseCallback {
        void onEditCourseCompileListener(String password, TextView txtPrompt);

        void onEditCourseNotNotePwdListener();
    }

    /**
     * Receives both events from showCoursePasswordDialog; neither one closes the dialog on its
     * own.
     */
    public static void setEditCourseCallback(EditCourseCallback editOkCallback) {
        onEditCourseCallbacks = editOkCallback;
    }


    /**
     * The maximum is set to 100 before the value, so progress reads as a percentage: 45 fills 45%
     * of the ring. The animation starts before show() so it runs as the dialog appears.
     */
    public static Dialog showSignProgressDialog(final Activity mContext, float progress, String txtSign, String btText) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        View layout = inflater.inflate(R.layout.dialog_sign_progress, null);
        final LinearLayout lLayoutBg = (LinearLayout) layout.findViewById(R.id.lLayout_bg);
        CircleGradientProgressView mCircleGradientProgressView = (CircleGradientProgressView) layout.findViewById(R.id.progress);
        mCircleGradientProgressView.setMaxProgress(100f);
        mCircleGradientProgressView.setProgress(progress);
        mCircleGradientProgressView.startCustomAnimation();
        TextView txtSignSuccess = (TextView) layout.findViewById(R.id.txt_sign_success);
        txtSignSuccess.setText(txtSign);
        Button btReceive = (Button) layout.findViewById(R.id.bt_receive);
        btReceive.setText(btText);
        btReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action button reports to onSignCallbacks and leaves the dialog open; back
                // and outside taps close it without a callback.
                if (onSignCallbacks != null) {
                    onSignCallbacks.onSignCompileListener();
                }
            }
        });
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setContentView(layout);
        // The panel is 80% of the width, 864 pixels on a 1080-wide screen, and only as tall as its
        // content.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.show();
        return mDialog;
    }

    //签到或者学习进度弹出层
    public interface SignCallback {
        void onSignCompileListener();
    }

    /**
     * Receives the button tap from showSignProgressDialog; a later registration replaces the
     * earlier one.
     */
    public static void setSignCallback(SignCallback editOkCallback) {
        onSignCallbacks = editOkCallback;
    }


}
