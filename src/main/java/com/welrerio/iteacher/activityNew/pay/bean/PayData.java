/*
 * Holds the keys and codes shared by callers of the payment screen, plus one helper that opens it.
 * startPayActivity packs the title, pay title, object id and object type into the Intent under the
 * key constants defined here. It then starts PayRewardActivity for a result, so the caller's
 * onActivityResult sees requestCode PAY_CODE (1001) when that screen returns.
 */
package com.welrerio.iteacher.activityNew.pay.bean;

import android.app.Activity;
import android.content.Intent;

import com.welrerio.iteacher.activityNew.pay.PayRewardActivity;

public class PayData {

    public static final int PAY_CODE = 1001;
    public static final int PAY_RETURE_REFRESH = 1002;
    public static final String PAY_TITLE = "pay_title";
    public static final String OBJ_ID = "objId";
    public static final String OBJ_TYPE = "objType";
    public static final String TITLE = "title";


    /**
     * These codes are Strings, so compare them with equals rather than ==.
     */
    public static final String RECHARGE = "1";//充值
    public static final String REDPACKET = "2";//红包
    public static final String WITHDRAW = "3";//提现
    public static final String BUYMEMBER = "4";//购买会员
    public static final String QUESTIONREWARD = "5";//问题打赏
    public static final String ANSWERREWARD = "6";//回答打赏
    public static final String ANSWERWATCH = "7";//偷看
    public static final String USERBUYMEMBER = "8";//用户购买会员赠送
    public static final String USERBUYCOURSE = "9";// 用户购买课程赠送
    public static final String COURSEREWARD = "10";// 课程打赏
    public static final String EXAMINEACTIVE = "11";//审批商家活动赠送
    public static final String LEAKYAMOUNT = "12";//问题偷看后的支付
    public static final String ANSWERACCEPT = "13";//问题被采纳
    public static final String AUDIOSUBJECT = "17";//音频专题支付

    /**
     * Channel keys are plain lowercase strings.
     */
    public static final String BLANCE = "balance";//余额支付
    public static final String ALIPAY = "alipay";//支付宝支付
    public static final String WEI_CHAT = "wechat";//微信支付


    public static void startPayActivity(Activity mActivity, String title, String payTitle, String objId, String objType) {
        Intent mIntent = new Intent(mActivity, PayRewardActivity.class);
        mIntent.putExtra(TITLE, title);
        mIntent.putExtra(PAY_TITLE, payTitle);
        mIntent.putExtra(OBJ_ID, objId);
        mIntent.putExtra(OBJ_TYPE, objType);
        // Needs an Activity rather than a plain Context, because the result is delivered back to
        // that Activity.
        mActivity.startActivityForResult(mIntent, PAY_CODE);
    }
}
