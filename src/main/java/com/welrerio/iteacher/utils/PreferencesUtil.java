/*
 * Stores and reads the signed-in user's profile and session values in the application's shared
 * preferences, and routes an unfinished registration to its next screen. All reads and writes go
 * through the two generic helpers, which choose the typed preference call from the value's runtime
 * type, and each write commits at once. Profile checks compare stored strings such as sex,
 * nickname and authRole to decide whether the user is signed out, still registering or complete.
 */
package com.welrerio.iteacher.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.activityNew.register.NickNameActivity;
import com.welrerio.iteacher.activityNew.register.SelectiveIDActivity;
import com.welrerio.iteacher.activityNew.register.SelectiveSexActivity;
import com.welrerio.iteacher.bean.UserBean;
import com.welrerio.iteacher.bean.UsernewsInfoBean;

public class PreferencesUtil {

    /**
     * Only String, Boolean, Integer, Float and Long values are written; any other type or a null
     * value writes nothing, yet the editor still commits synchronously.
     */
    public static <T> void putPreferences(String key, T obj) {
        SharedPreferences.Editor editor = MyApplicaton.preferences.edit();
        if (obj instanceof String) {
            editor.putString(key, obj.toString());
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Integer) {
            editor.putInt(key, ((Integer) obj).intValue());
        } else if (obj instanceof Float) {
            editor.putFloat(key, ((Float) obj).floatValue());
        } else if (obj instanceof Long) {
            editor.putLong(key, ((Long) obj).longValue());
        }
        editor.commit();
    }

    /**
     * The default's runtime type picks the getter and the result is cast back unchecked; a null or
     * unsupported default returns null. If the key holds a different type than the default,
     * SharedPreferences throws ClassCastException.
     */
    public static <T> T getPreferences(String key, T t) {
        Object result = null;
        if (t instanceof String) {
            result = MyApplicaton.preferences.getString(key, t.toString());
        } else if (t instanceof Boolean) {
            result = MyApplicaton.preferences.getBoolean(key, (Boolean) t);
        } else if (t instanceof Integer) {
            result = MyApplicaton.preferences.getInt(key, (Integer) t);
        } else if (t instanceof Float) {
            result = MyApplicaton.preferences.getFloat(key, (Float) t);
        } else if (t instanceof Long) {
            result = MyApplicaton.preferences.getLong(key, (Long) t);
        }
        return (T) result;
    }

    /**
     * Reads an int stored under the user id itself as key, returning 0 when none was saved.
     */
    public static int getChatRecverMessager(String UserID) {
        return MyApplicaton.preferences.getInt(UserID, 0);
    }

    /**
     * Preference key names kept in one place so writers and readers use the same strings.
     */
    public final static class SaveKey {
        public static final String TM_ID = "teaching_material_id";
        public static final String TM_TEXT = "teaching_material_text";
        public static final String TEACHER_STUDY_LEFT_ID = "teacher_study_left_Id";
        public static final String TEACHER_STUDY_LEFT_TEXT = "teacher_study_left_text";
        public static final String TEACHER_STUDY_RIGHT_ID = "teacher_study_right_Id";
        public static final String TEACHER_STUDY_RIGHT_TEXT = "teacher_study_right_text";
        public static final String STUDY_LEFT_ID = "study_left_Id";
        public static final String STUDY_LEFT_TEXT = "study_left_text";
        public static final String STUDY_RIGHT_ID = "study_right_Id";
        public static final String STUDY_RIGHT_TEXT = "study_right_text";
        public static final String TEACHER_MODEL_STUDY_LEFT_ID = "teacher_model_study_left_Id";
        public static final String TEACHER_MODEL_STUDY_LEFT_TEXT = "teacher_model_study_left_text";
        public static final String TEACHER_MODEL_STUDY_RIGHT_ID = "teacher_model_study_right_Id";
        public static final String TEACHER_MODEL_STUDY_RIGHT_TEXT = "teacher_model_study_right_text";
        public static final String STUDY_LEARNING_PERIOD_GUIDE = "study_learning_period_guide";
        public static final String MONTH_VALUE = "monthValue";
        public static final String RECRUITERS_LIST_GUIDE = "recruiters_list_guide";
        public static final String POSTED_LIST_GUIDE = "posted_list_guide";
    }

    /**
     * Returns an empty string when no user id has been stored.
     */
    public static String getUserId() {
        return getPreferences("userId", "");
    }


    /**
     * Each field is committed separately, so the keys are not written as one unit; a null field
     * leaves its old value in place. The auth status is stored twice, under authStatus and
     * iscutauthStatus.
     */
    public static void putUserData(UserBean userBean) {
        putPreferences("userId", userBean.getUserId());
        putPreferences("nickname", userBean.getNickname());
        putPreferences("mobile", userBean.getMobile());
        putPreferences("sex", userBean.getSex());
        putPreferences("imgUrl", userBean.getImgUrl());
        putPreferences("authRole", userBean.getAuthRole());
        putPreferences("authStatus", userBean.getAuthStatus());
        putPreferences("token", userBean.getToken());
        putPreferences("chatToken", userBean.getChatToken());
        putPreferences("iscutauthStatus", userBean.getAuthStatus());
    }

    /**
     * Updates only nickname and sex, leaving the session token and other fields untouched.
     */
    public static void putusernewsInfoBean(UsernewsInfoBean.DataBean usernewsBean) {
        putPreferences("nickname", usernewsBean.getUserDiyName());
        putPreferences("sex", usernewsBean.getSex());
    }


    /**
     * Returns -1 with no token, 1 with a token but an empty nickname, and 0 otherwise.
     */
    public static int getUserType() {
        if (!TextUtils.isEmpty(PreferencesUtil
                .getPreferences("token", ""))) {
            if (TextUtils.isEmpty(PreferencesUtil
                    .getPreferences("nickname", ""))) {

                return 1;//还未填写自由名的用户
            }
        } else {
            return -1;//没有登录
        }

        return 0;//正常
    }



    /**
     * Removes the given key, whatever it names, and commits immediately.
     */
    public static void removeKey(String pwd) {
        SharedPreferences.Editor editor = MyApplicaton.preferences.edit();
        editor.remove(pwd);
        editor.commit();
    }

    /**
     * True when the stored token passes StringUtil.isNotBlankAndEmpty; an absent token reads as an
     * empty string.
     */
    public static boolean getToken() {
        return StringUtil.isNotBlankAndEmpty(
                PreferencesUtil.getPreferences("token", ""));
    }


    /**
     * Like getUserType, but also returns 1 when sex is the string "0" or authRole is "0"; checks
     * run in the order sex, nickname, authRole, and any match returns 1.
     */
    public static int getUserTypeInformation() {

        if (!TextUtils.isEmpty(PreferencesUtil
                .getPreferences("token", ""))) {

            if (PreferencesUtil
                    .getPreferences("sex", "").equals("0")) {
                return 1;
            } else if (TextUtils.isEmpty(PreferencesUtil
                    .getPreferences("nickname", ""))) {
                return 1;//还未填写自由名的用户
            } else if (PreferencesUtil
                    .getPreferences("authRole", "").equals("0")) {
                return 1;
            }
        } else {
            return -1;//没有登录
        }

        return 0;//正常
    }

    /**
     * Maps stored authRole strings "1", "2" and "3" to the same ints; any other value, including
     * empty or "0", gives 0.
     */
    public static int getAuthRole() {

        if (PreferencesUtil
                .getPreferences("authRole", "").equals("1")) {
            return 1;
        } else if (PreferencesUtil
                .getPreferences("authRole", "").equals("2")) {
            return 2;
        } else if (PreferencesUtil
                .getPreferences("authRole", "").equals("3")) {
            return 3;
        }


        return 0;
    }


    /**
     * Opens the first unfinished registration step, checking sex, then nickname, then authRole,
     * passes isRegister=true and finishes the current activity; when none of the three checks
     * matches, it does nothing.
     */
    public static void startInformation(Activity context) {
        if (PreferencesUtil
                .getPreferences("sex", "").equals("0")) {
            Intent mIntent = new Intent(context, SelectiveSexActivity.class);
            mIntent.putExtra("isRegister", true);
            context.startActivity(mIntent);
            context.finish();


        } else if (!StringUtil.isNotBlankAndEmpty(PreferencesUtil
                .getPreferences("nickname", ""))) {
            Intent mIntent = new Intent(context, NickNameActivity.class);
            mIntent.putExtra("isRegister", true);
            context.startActivity(mIntent);
            context.finish();
        } else if (PreferencesUtil
                .getPreferences("authRole", "").equals("0")) {
            Intent mIntent = new Intent(context, SelectiveIDActivity.class);
            mIntent.putExtra("isRegister", true);
            context.startActivity(mIntent);
            context.finish();
        }
    }

    /**
     * Same routing as startInformation but starting from the nickname check.
     */
    public static void startSexInformation(Activity context) {
        if (!StringUtil.isNotBlankAndEmpty(PreferencesUtil
                .getPreferences("nickname", ""))) {
            Intent mIntent = new Intent(context, NickNameActivity.class);
            mIntent.putExtra("isRegister", true);
            context.startActivity(mIntent);
            context.finish();
        } else if (PreferencesUtil
                .getPreferences("authRole", "").equals("0")) {
            Intent mIntent = new Intent(context, SelectiveIDActivity.class);
            mIntent.putExtra("isRegister", true);
            context.startActivity(mIntent);
            context.finish();
        }
    }

    /**
     * Only the authRole step remains here: a value of "0" opens SelectiveIDActivity, anything else
     * leaves the current screen in place.
     */
    public static void startNickNameInformation(Activity context) {

        if (PreferencesUtil
                .getPreferences("authRole", "").equals("0")) {
            Intent mIntent = new Intent(context, SelectiveIDActivity.class);
            mIntent.putExtra("isRegister", true);
            context.startActivity(mIntent);
            context.finish();
        }
    }


    /**
     * Overwrites the session keys with empty strings instead of removing them, so getUserType and
     * getUserTypeInformation then return -1. authenticateType is cleared here though putUserData
     * never writes it.
     */
    public static void clearPreferences() {
        putPreferences("userId", "");
        putPreferences("nickname", "");
        putPreferences("mobile", "");
        putPreferences("authenticateType", "");
        putPreferences("sex", "");
        putPreferences("imgUrl", "");
        putPreferences("authRole", "");
        putPreferences("authStatus", "");
        putPreferences("token", "");
        putPreferences("chatToken", "");
        putPreferences("iscutauthStatus", "");
    }


}
