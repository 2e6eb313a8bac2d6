/*
 * Decides what happens when a course is opened and draws the free or locked badge and duration for
 * course list rows. startStudyDetails first checks isPlay: if it is "1" it asks the server for VIP
 * status, and then opens the detail screen either directly or after a VIP purchase request.
 * Otherwise chargeType picks one of four outcomes: open directly, start a course payment, start a
 * VIP payment, or show a course-code dialog. The static fields mActivity, mDialog and mHandler
 * carry state from each call into its asynchronous callbacks. The four display methods apply the
 * same badge rules to different row bean types.
 */
package com.welrerio.iteacher.activityNew.study.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.study.StudyDetailsActivityV213;
import com.welrerio.iteacher.bean.UserCourseCollectionBean;
import com.welrerio.iteacher.messageEvent.WXPayEvent;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.StringUtil;

import io.rong.eventbus.EventBus;

public class StudyData {
    /**
     * Set only in the VIP branch just before a message is posted to mHandler, and read later by
     * mHandler and its nested callback. A second call that arrives before the first response
     * replaces it, so the detail screen then opens from the newer activity.
     */
    private static Activity mActivity;
    /**
     * Rebuilt on every startIntentDetails call, so it only ever holds the most recent detail
     * intent.
     */
    private static Intent mIntent;

    /**
     * isPlay is checked before chargeType, so chargeType is ignored whenever isPlay is "1". Both
     * values are compared by calling equals on them, so they must be non-null. A chargeType other
     * than "1" to "4" does nothing at all.
     */
    public static void startStudyDetails(final Activity activity , String isPlay , String chargeType , final String id, final String isMySelf) {
        if (isPlay.equals("1")){
            final RequestParams params = new RequestParams();
            HttpUtilsV213.getIsVipData(activity, params, new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The VIP query hands back a String in msg.obj. Only "1" counts as VIP; any
                    // other value falls through to opening the details directly.
                    String whetherToPay = (String) msg.obj;
                    if (whetherToPay.equals("1")){
                        // A VIP user with isMySelf "0" goes through getVipBuyCourse before the
                        // details open. A VIP user with any other isMySelf value opens the details
                        // straight away.
                        if (isMySelf.equals("0")){
                            mActivity = activity;
                            // The course id travels as msg.obj with what 0, and mHandler reads it
                            // back from there.
                            mHandler.sendMessage(mHandler.obtainMessage(0, id));
                        }else {
                            startIntentDetails(activity,id);
                        }
                    }else {
                        startIntentDetails(activity,id);
                    }
                }
            });

        }else if (chargeType.equals("1")){
            startIntentDetails(activity,id);
        }else if (chargeType.equals("2")){
            // Course payment passes the course id and type code "9".
            PayData.startPayActivity(activity,"课程支付","课程金额",id,"9");
        }else if (chargeType.equals("3")){
            // VIP payment passes an empty id and type code "8", because it is not tied to this
            // course.
            PayData.startPayActivity(activity,"VIP支付","会员金额","","8");
        }else if (chargeType.equals("4")){
            // The dialog is kept in a static field so the callbacks registered below can dismiss
            // it after they finish.
            mDialog = DialogUtil.showCoursePasswordDialog(activity);
            DialogUtil.setEditCourseCallback(new DialogUtil.EditCourseCallback() {

                @Override
                public void onEditCourseCompileListener(String num, TextView txtPrompt) {
                    RequestParams params = new RequestParams();
                    params.put("commandCode", num);
                    params.put("courseId", id);
                    // txtPrompt is passed into the request along with the code and course id. The
                    // handler below posts a WXPayEvent for this course, opens the details, and
                    // closes the dialog for every message it receives.
                    HttpUtilsV213.getCommandCodeBuyCourse(txtPrompt, activity, params, new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            EventBus.getDefault().post(new WXPayEvent(id));
                            startIntentDetails(activity,id);
                            mDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onEditCourseNotNotePwdListener() {
                    // Without a code, the user is sent to the same course payment flow as
                    // chargeType "2", and the dialog is closed.
                    PayData.startPayActivity(activity,"课程支付","课程金额",id,"9");
                    mDialog.dismiss();
                }
            });
        }
    }

    /**
     * Every path that opens a course ends here, with the course id passed as the "courseId" extra.
     */
    private static void startIntentDetails(Activity activity,String id) {
        mIntent = new Intent(activity, StudyDetailsActivityV213.class);
        mIntent.putExtra("courseId", id);
        activity.startActivity(mIntent);
    }

    /**
     * Static handler for the VIP path. It sends a getVipBuyCourse request for the id in msg.obj,
     * then opens the details from mActivity once that request's handler runs.
     */
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final String id = (String) msg.obj;
            RequestParams params = new RequestParams();
            params.put("courseId", id);
            HttpUtilsV213.getVipBuyCourse(mActivity, params, new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    startIntentDetails(mActivity,id);
                }
            });
        }
    };

    private static DialogUtil dialogUtil;
    private static Dialog mDialog;


    /**
     * Does nothing when timelength is blank, so neither view is changed in that case. Otherwise a
     * chargeType of "1" wins over isPlay, so a free course shows the free badge even when isPlay
     * is "1".
     */
    public static void studyCollShowPayStatus(StudyCollectListBean.DataBean.RowsBean item, TextView txtWhetherFree, ImageView ivState) {
        if (StringUtil.isNotBlankAndEmpty(item.getTimelength())) {
            if (item.getChargeType().equals("1")) { //免费课程
                ivState.setImageResource(R.mipmap.free_icon);
                // All three branches write the same text: " | " followed by the formatted length.
                // For example, a timelength of "125" is parsed to 125 and passed to
                // DataUtil.timeParse. A value that is not numeric makes Integer.parseInt throw
                // NumberFormatException.
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            } else if (item.getIsPlay().equals("1")) { //已解锁 vip
                ivState.setImageResource(R.mipmap.study_details_yes_lock_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            } else {
                ivState.setImageResource(R.mipmap.study_details_no_lock_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            }
        }
    }


    //学科分类列表V213
    public static void studyShowPayStatusV213(StudyClassificationListBean.DataBean.RowsBean item, TextView txtWhetherFree, ImageView ivState) {
        // Uses the same badge and duration rules as studyCollShowPayStatus, here for subject
        // classification rows.
        if (StringUtil.isNotBlankAndEmpty(item.getTimelength())) {
            if (item.getChargeType().equals("1")) { //免费课程
                ivState.setImageResource(R.mipmap.free_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            } else if (item.getIsPlay().equals("1")) { //已解锁 vip
                ivState.setImageResource(R.mipmap.study_details_yes_lock_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            } else {
                ivState.setImageResource(R.mipmap.study_details_no_lock_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            }
        }
    }

    //老师课程列表V213
    public static void studyTeacherModelShowPayStatusV213(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, TextView txtWhetherFree, ImageView ivState) {
        // Uses the same rules again, for rows in a teacher's course list.
        if (StringUtil.isNotBlankAndEmpty(item.getTimelength())) {
            if (item.getChargeType().equals("1")) { //免费课程
                ivState.setImageResource(R.mipmap.free_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            } else if (item.getIsPlay().equals("1")) { //已解锁 vip
                ivState.setImageResource(R.mipmap.study_details_yes_lock_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            } else {
                ivState.setImageResource(R.mipmap.study_details_no_lock_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            }
        }
    }

    //我的课程
    public static void userCourseCollectionV213(UserCourseCollectionBean.DataBean.RowsBean item, TextView txtWhetherFree, ImageView ivState) {
        // Uses the same rules again, for rows of the user's own courses.
        if (StringUtil.isNotBlankAndEmpty(item.getTimelength())) {
            if (item.getChargeType().equals("1")) { //免费课程
                ivState.setImageResource(R.mipmap.free_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            } else if (item.getIsPlay().equals("1")) { //已解锁 vip
                ivState.setImageResource(R.mipmap.study_details_yes_lock_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            } else {
                ivState.setImageResource(R.mipmap.study_details_no_lock_icon);
                txtWhetherFree.setText(" | " + DataUtil.timeParse(Integer.parseInt(item.getTimelength())));
            }
        }
    }
}
