/*
 * Routes a link tapped or received in the app to a screen. Links whose part before "://" is
 * exactly "http" or "https" open in the in-app web view under a fixed title. Any other link is
 * read as "<scheme>://<command>?<key>=<value>&...": the command picks one of 18 actions, and query
 * values become Intent extras for the chosen activity. Command names go first to an action number
 * and then to a target, so the two switches must stay in step. An unknown command matches no case
 * in either switch and does nothing.
 */
package com.welrerio.iteacher.utils;

import android.app.Activity;
import android.content.Intent;

import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.message.MessageDetailActivity;
import com.welrerio.iteacher.activity.message.MessageListActivity;
import com.welrerio.iteacher.activity.message.MessagePhoneDetailActivity;
import com.welrerio.iteacher.activity.userconpany.JobFromDataActivity;
import com.welrerio.iteacher.activityNew.question.AddActivity;
import com.welrerio.iteacher.activityNew.school.RecruitersActivity;
import com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.activityNew.student.PostListActivity;
import com.welrerio.iteacher.activityNew.web.WebViewActivity;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.user.RealNameActivity;
import com.welrerio.iteacher.user.UserMsgActivity;
import com.welrerio.iteacher.user.userjigou.InsitutionActivity;

import java.util.HashMap;
import java.util.Map;

public class WebURLUtils {

    /**
     * The activity is the context for every Intent started here and is also the screen closed by
     * "goCloseWebView".
     */
    public static void openUrl(String url, Activity activity) {
        int schemeEnd = url.indexOf("://");
        String prefix = schemeEnd < 0 ? "" : url.substring(0, schemeEnd);
        if (prefix.equals("http") || prefix.equals("https")) {
            Intent mIntent = new Intent(activity, WebViewActivity.class);
            mIntent.putExtra("jumpValue", url);
            mIntent.putExtra("title", "山香园丁园");
            activity.startActivity(mIntent);
        } else {

            String type = getTypeFromUri(url);
            Map<String, String> params = getParamsFromUri(url);

            // Command names must match exactly, including case, in the switch below.
            final String ANDROID_SCHEME_LOGIN = "goLogin"; //登录
            final String ANDROID_SCHEME_ALERT_POST = "goJobPositionDetail";//岗位详情
            final String ANDROID_SCHEME_WEBVIEW = "goWebView";//跳转h5
            final String ANDROID_SCHEME_COMPANY = "goCompanyDetail";//招聘者详情
            final String ANDROID_SCHEME_ALERT_USER = "goJobHunterDetail";//求职者详情
            final String ANDROID_SCHEME_MINE = "goMyUserInfo";//我的
            final String ANDROID_SCHEME_CLOSE_WEBVIEW = "goCloseWebView";//关闭h5
            final String ANDROID_SCHEME_COMPANY_USER_LIST = "goJobHunterList";//招聘者列表
            final String ANDROID_SCHEME_QUESTION_LIST = "goJobList";//高校岗位列表
            final String ANDROID_SCHEME_QUIZ = "goQuestionList";//去提问
            final String ANDROID_SCHEME_DIARY = "goPersonal";//日记
            final String ANDROID_SCHEME_MESSAGE_LIST = "getMessageList";//消息列表
            final String ANDROID_SCHEME_COMPANY_MY = "getCompanyInfo";//去查看企业信息
            final String ANDROID_SCHEME_CERTIFICATE = "goCompanyAuth";//去认证
            final String ANDROID_SCHEME_VERIFY = "goUserCertification";//去实名认证
            final String GO_JOB_POSITION_DELIVERY_LIST = "goJobPositionDeliveryList"; //  投递岗位列表
            final String GO_INTERVIEW = "goJobInterView"; //  面试邀请
            final String IGEA_CONFIRMMOBILE = "goAskforMobile"; //  索要手机号


            // -1 means no command matched. No case in the second switch handles it, so nothing is
            // launched.
            int action = -1;
            switch (type) {
                case ANDROID_SCHEME_LOGIN:
                    action = 0;
                    break;
                case ANDROID_SCHEME_ALERT_POST:
                    action = 1;
                    break;
                case ANDROID_SCHEME_WEBVIEW:
                    action = 2;
                    break;
                case ANDROID_SCHEME_COMPANY:
                    action = 3;
                    break;
                case ANDROID_SCHEME_ALERT_USER:
                    action = 4;
                    break;
                case ANDROID_SCHEME_MINE:
                    action = 5;
                    break;
                case ANDROID_SCHEME_CLOSE_WEBVIEW:
                    action = 6;
                    break;
                case ANDROID_SCHEME_COMPANY_USER_LIST:
                    action = 7;
                    break;
                case ANDROID_SCHEME_QUESTION_LIST:
                    action = 8;
                    break;
                case ANDROID_SCHEME_QUIZ:
                    action = 9;
                    break;
                case ANDROID_SCHEME_DIARY:
                    action = 10;
                    break;
                case ANDROID_SCHEME_MESSAGE_LIST:
                    action = 11;
                    break;
                case ANDROID_SCHEME_COMPANY_MY:
                    action = 12;
                    break;
                case ANDROID_SCHEME_CERTIFICATE:
                    action = 13;
                    break;
                case ANDROID_SCHEME_VERIFY:
                    action = 14;
                    break;
                case GO_JOB_POSITION_DELIVERY_LIST:
                    action = 15;
                    break;
                case GO_INTERVIEW:
                    action = 16;
                    break;
                case IGEA_CONFIRMMOBILE:
                    action = 17;
                    break;
                default:
                    break;
            }

            switch (action) {
                case 0:
                    OtherUtils.Tiaozhuang(activity, LoginActivity.class);
                    break;
                case 1:
                    Intent mIntent = new Intent(activity, PostDetailsActivity.class);
                    // A key missing from the query, or given with an empty value, is not in the
                    // map, so get returns null and the extra is put as null.
                    mIntent.putExtra("id", params.get("jobPositionId"));
                    activity.startActivity(mIntent);
                    break;
                case 2:
                    mIntent = new Intent(activity, WebViewActivity.class);
                    mIntent.putExtra("jumpValue", params.get("url"));
                    mIntent.putExtra("title", params.get("title"));
                    activity.startActivity(mIntent);
                    break;
                case 3:
                    mIntent = new Intent(activity, CompanyHomeActivity.class);
                    mIntent.putExtra("id", params.get("userId"));
                    activity.startActivity(mIntent);
                    break;
                case 4:
                    mIntent = new Intent(activity, RecruitersDetailsActivity.class);
                    mIntent.putExtra("userId", params.get("userId"));
                    activity.startActivity(mIntent);
                    break;
                case 5:
                    OtherUtils.Tiaozhuang(activity, UserMsgActivity.class);
                    break;
                case 6:
                    // Closes the calling activity itself instead of opening a new screen, so a
                    // page shown in the web view can close itself.
                    activity.finish();
                    break;
                case 7:
                    mIntent = new Intent(activity, RecruitersActivity.class);
                    activity.startActivity(mIntent);
                    break;
                case 8:
                    mIntent = new Intent(activity, PostListActivity.class);
                    activity.startActivity(mIntent);
                    break;
                case 9:
                    mIntent = new Intent(activity, AddActivity.class);
                    activity.startActivity(mIntent);
                    break;
                case 10:
                    mIntent = new Intent(activity, DiaryDetailActivityV5.class);
                    mIntent.putExtra("user_id", params.get("userId"));
                    activity.startActivity(mIntent);
                    break;
                case 11:
                    mIntent = new Intent(activity, MessageListActivity.class);
                    activity.startActivity(mIntent);
                    break;
                case 12:
                    Intent intent = new Intent(activity, CompanyHomeActivity.class);
                    // Opens the same screen as "goCompanyDetail" with the same "id" extra. The id
                    // is the stored current user's, not a query value, so any params on the link
                    // are ignored.
                    intent.putExtra("id", PreferencesUtil.getUserId());
                    activity.startActivity(intent);
                    break;
                case 13:
                    mIntent = new Intent(activity, InsitutionActivity.class);
                    activity.startActivity(mIntent);
                    break;
                case 14:
                    mIntent = new Intent(activity, RealNameActivity.class);
                    activity.startActivity(mIntent);
                    break;
                case 15:
                    intent = new Intent(activity, JobFromDataActivity.class);
                    // The position id goes out under "id", the same extra name
                    // "goJobPositionDetail" uses.
                    intent.putExtra("id",params.get("jobPositionId"));
                    intent.putExtra("positionName",params.get("positionName"));
                    activity.startActivity(intent);
                    break;
                case 16:
                    // "goJobInterView" and "goAskforMobile" pass the same three message extras and
                    // differ only in the target activity.
                    intent = new Intent(activity, MessageDetailActivity.class);
                    intent.putExtra("messageId",params.get("messageId"));
                    intent.putExtra("jumpType",params.get("jumpType"));
                    intent.putExtra("objId",params.get("objId"));
                    activity.startActivity(intent);
                    break;
                case 17:
                    intent = new Intent(activity, MessagePhoneDetailActivity.class);
                    intent.putExtra("messageId",params.get("messageId"));
                    intent.putExtra("jumpType",params.get("jumpType"));
                    intent.putExtra("objId",params.get("objId"));
                    activity.startActivity(intent);
                    break;

            }
        }
    }

    private static String getTypeFromUri(String uri) {
        String type = StringUtils.substringAfter(uri, "://");
        if (type.contains("?")) {
            type = StringUtils.substringBefore(type, "?");
        }
        return type;
    }

    /**
     * Values are kept as written, with no URL decoding. A pair without "=" or with an empty value
     * ("k=") is skipped. For "k=a=b" the value is "a=b", so a url value keeps its own query; a
     * repeated key keeps its last value, and a value containing "&" is cut at that point.
     */
    private static Map<String, String> getParamsFromUri(String uri) {
        String paramsString = StringUtils.substringAfter(uri, "://");
        paramsString = StringUtils.substringAfter(paramsString, "?");
        // Pairs are split on "&" only. Values are not decoded, so an encoded "%26" survives as
        // text.
        String[] paramArr = paramsString.split("&");
        Map<String, String> params = new HashMap<>();
        for (String one : paramArr) {
            // Empty pieces from doubled or trailing separators are skipped, e.g. in "a=1&&b=2&".
            if (StringUtils.isBlank(one)) continue;
            // The limit of 2 splits only on the first "=", which keeps any later "=" inside the
            // value.
            String[] temp = one.split("=", 2);
            if (temp.length < 2 || temp[1].isEmpty()) continue;
            params.put(temp[0], temp[1]);
        }
        return params;
    }

}
