/*
 * Static calls that each post the caller's RequestParams to a URL taken from PathUtils through
 * HttpUtils.post and leave the answer to the caller's Handler. Most pass a data class for the
 * reply: a bean's DataBean class, String.class, a class wrapped by HttpUtils.list, or null. Calls
 * that take a LoadingView pass it on to post. Two calls hand post a HttpUtils.Reply subclass
 * instead: one shows errors in a TextView, and one stores the user-info bean in PreferencesUtil
 * before the usual handling. The class keeps no state, so calls may come in any order.
 */
package com.welrerio.iteacher.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.activityNew.college.bean.CollegeSubjectBean;
import com.welrerio.iteacher.activityNew.pay.bean.PaymentInfoBean;
import com.welrerio.iteacher.activityNew.study.bean.BaseListBean;
import com.welrerio.iteacher.activityNew.study.bean.NewCourseDetailBean;
import com.welrerio.iteacher.activityNew.study.bean.NewCourseRecordListBean;
import com.welrerio.iteacher.activityNew.study.bean.TeacherAttentionBean;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelAttentionBean;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelCoureListBean;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelProjectBean;
import com.welrerio.iteacher.activityNew.users.bean.SignBean;
import com.welrerio.iteacher.bean.CollegeChangeAudioSubjectBean;
import com.welrerio.iteacher.bean.CommunityTuWenBean;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.bean.MessageTypeListBean;
import com.welrerio.iteacher.bean.MyAccountMoneyBean;
import com.welrerio.iteacher.bean.MyAudioSubjectBean;
import com.welrerio.iteacher.bean.MyMessageListBean;
import com.welrerio.iteacher.bean.NewSubjectListBean;
import com.welrerio.iteacher.bean.QuestionNewIndexBean;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.bean.SubjectPagingListBean;
import com.welrerio.iteacher.bean.SubjectsBean;
import com.welrerio.iteacher.bean.UpListParamBean;
import com.welrerio.iteacher.bean.UserCourseCollectionBean;
import com.welrerio.iteacher.bean.UsernewsInfoBean;
import com.welrerio.iteacher.view.loading.LoadingView;

import static com.welrerio.iteacher.utils.HttpUtils.list;
import static com.welrerio.iteacher.utils.HttpUtils.post;

/**
 * The server calls added in 2.1.3, answered the same way as HttpUtils.
 */
public class HttpUtilsV213 {

    /**
     * Every call in this class passes 1 as the fifth argument, whether to post or to the Reply
     * constructor; here no data class is given.
     */
    public static void addNewImageText(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.addNewImageText(), params, handler, 1, null);
    }

    /** The reply is the user's edited info, whose nickname and sex are saved. */
    public static void editUserInfo(Context context, RequestParams params, Handler handler) {
        // This uses the four-argument post with a ready-made Reply, so the user-info handling in
        // usernewsInfo runs here just as it does for getUsernewsInfo.
        post(context, PathUtils.getEditUserInfo(), params, usernewsInfo(handler));
    }

    public static void getAccountInfo(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getAccountInfo(), params, handler, 1, MyAccountMoneyBean.DataBean.class);
    }

    public static void getBaseList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getBaseList(), params, handler, 1, BaseListBean.DataBean.class);
    }

    public static void getChangeNote(Context context, RequestParams params, Handler handler) {
        // The URL comes from PathUtils.getnoteDown(), and no data class is given.
        post(context, PathUtils.getnoteDown(), params, handler, 1, null);
    }

    public static void getCollegeChangeAudioSubject(Context context, RequestParams params, Handler handler) {
        // Unlike the single DataBean class passed elsewhere, the class here is wrapped by
        // HttpUtils.list; the same wrapping appears in the other list-style calls below.
        post(context, PathUtils.getCollegeChangeAudioSubject(), params, handler, 1, list(CollegeChangeAudioSubjectBean.DataBean.class));
    }

    public static void getCollegeCollegeIndex(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCollegeCollegeIndex(), params, handler, 1, CollegeSubjectBean.DataBean.class);
    }

    public static void getCollegeGetAudioCourseDetail(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCollegeGetAudioCourseDetail(), params, handler, 1, SubjectCourseDetailBean.DataBean.class);
    }

    public static void getCollegeGetMyAudioSubjectList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCollegeGetMyAudioSubjectList(), params, handler, 1, list(MyAudioSubjectBean.DataBean.class));
    }

    public static void getCollegeSubjectPagingList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCollegeSubjectPagingList(), params, handler, 1, SubjectPagingListBean.DataBean.class);
    }

    /** A wrong code is told in the dialog's prompt line rather than a toast. */
    public static void getCommandCodeBuyCourse(final TextView prompt, Context context, RequestParams params, Handler handler) {
        // The Reply is built with no data class and a null fourth argument, and only its error
        // path is replaced.
        post(context, PathUtils.getCommandCodeBuyCourse(), params, new HttpUtils.Reply(handler, 1, null, null) {
            @Override
            void error(String message) {
                // super.error is not called, so whatever Reply does by default on error is skipped
                // here and the message appears only in the prompt; prompt is final so the
                // anonymous class can capture it.
                prompt.setText(message);
            }
        });
    }

    public static void getCourseCollectionNewList(String studyFlag, Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // studyFlag is handed to PathUtils to build the URL rather than going into params, so the
        // same params can reach a different path depending on the flag.
        post(context, PathUtils.getCourseCollectionNewList(studyFlag), params, handler, 1, UserCourseCollectionBean.DataBean.class, loadingView);
    }

    public static void getHuanDengDetails(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // The path comes from PathUtils.getNewDetailHuanDeng(), and the reply is typed as
        // ShiYuDetailsBean.DataBean.
        post(context, PathUtils.getNewDetailHuanDeng(), params, handler, 1, ShiYuDetailsBean.DataBean.class, loadingView);
    }

    public static void getIsVipData(Context context, RequestParams params, Handler handler) {
        // String.class is passed where other calls give a bean class.
        post(context, PathUtils.getCheckVipByUser(), params, handler, 1, String.class);
    }

    public static void getMemberSignin(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getMemberSignin(), params, handler, 1, SignBean.DataBean.class);
    }

    public static void getMessageTypeList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getMessageTypeList(), params, handler, 1, list(MessageTypeListBean.DataBean.class), loadingView);
    }

    public static void getMyMessageList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getMyMessageList(), params, handler, 1, MyMessageListBean.DataBean.class, loadingView);
    }

    public static void getNewCourseDetail(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getNewCourseDetail(), params, handler, 1, NewCourseDetailBean.DataBean.class);
    }

    public static void getNewCourseRecordList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getNewCourseRecordList(), params, handler, 1, list(NewCourseRecordListBean.DataBean.class));
    }

    public static void getNewDetail(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getNewDetail(), params, handler, 1, CommunityTuWenBean.DataBean.class, loadingView);
    }

    public static void getNewMyCourseList(Context context, RequestParams params, Handler handler, boolean flag, LoadingView loadingView) {
        // The boolean goes into the URL through PathUtils.getNewMyCourseList(flag). Here it comes
        // after handler, while getCourseCollectionNewList takes its flag as the first argument, so
        // callers must mind the order.
        post(context, PathUtils.getNewMyCourseList(flag), params, handler, 1, TeacherModelCoureListBean.DataBean.class, loadingView);
    }

    public static void getNewSubjectList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getNewSubjectList(), params, handler, 1, list(NewSubjectListBean.DataBean.class), loadingView);
    }

    public static void getPayModeLists(Context context, RequestParams params, Handler handler) {
        // The path is PathUtils.getPaymentInfo(), typed as PaymentInfoBean.DataBean.
        post(context, PathUtils.getPaymentInfo(), params, handler, 1, PaymentInfoBean.DataBean.class);
    }

    public static void getQuestionNewIndex(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getQuestionNewIndex(), params, handler, 1, QuestionNewIndexBean.DataBean.class);
    }

    public static void getShiYuDongTai(Context context, RequestParams params, Handler handler) {
        // This and getShiYuNewlist share DiaryBeanV5.DataBean but post to different paths; only
        // the other one takes a LoadingView.
        post(context, PathUtils.getShiYulist(), params, handler, 1, DiaryBeanV5.DataBean.class);
    }

    public static void getShiYuNewlist(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // The LoadingView is passed on to post, unlike getShiYuDongTai.
        post(context, PathUtils.getShiYuNewlist(), params, handler, 1, DiaryBeanV5.DataBean.class, loadingView);
    }

    public static void getTeacherAttentionList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // The path is PathUtils.getMyAttention() and the data class is list-wrapped, with a
        // LoadingView passed on.
        post(context, PathUtils.getMyAttention(), params, handler, 1, list(TeacherAttentionBean.DataBean.class), loadingView);
    }

    public static void getTeacherModelAttentionList(Context context, RequestParams params, Handler handler) {
        // The path is PathUtils.getTeacherOfAttention(); there is no LoadingView, unlike
        // getTeacherAttentionList.
        post(context, PathUtils.getTeacherOfAttention(), params, handler, 1, list(TeacherModelAttentionBean.DataBean.class));
    }

    public static void getTeacherModelProjectList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // The path is PathUtils.getTeacherList(), typed as TeacherModelProjectBean.DataBean.
        post(context, PathUtils.getTeacherList(), params, handler, 1, TeacherModelProjectBean.DataBean.class, loadingView);
    }

    public static void getUpListParam(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getUpListParam(), params, handler, 1, UpListParamBean.DataBean.class);
    }

    public static void getUsernewsInfo(Context context, RequestParams params, Handler handler) {
        // This shares usernewsInfo with editUserInfo, so a successful reply from either call is
        // stored in preferences the same way.
        post(context, PathUtils.getUsernewsInfo(), params, usernewsInfo(handler));
    }

    public static void getVipBuyCourse(Context context, RequestParams params, Handler handler) {
        // No data class is given, as in addNewImageText and getChangeNote.
        post(context, PathUtils.getVipBuyCourse(), params, handler, 1, null);
    }

    public static void postSubject(Context context, RequestParams params, Handler handler) {
        // The path is PathUtils.getMySubjectNewList(), typed as SubjectsBean.DataBean.
        post(context, PathUtils.getMySubjectNewList(), params, handler, 1, SubjectsBean.DataBean.class);
    }

    /**
     * A new Reply is built on every call because each one holds the caller's own handler; the data
     * class is UsernewsInfoBean.DataBean and the fourth argument is null.
     */
    private static HttpUtils.Reply usernewsInfo(Handler handler) {
        return new HttpUtils.Reply(handler, 1, UsernewsInfoBean.DataBean.class, null) {
            @Override
            void done(Object obj) {
                // The cast expects obj to be a UsernewsInfoBean.DataBean, the class this Reply was
                // built with. Any other type would throw ClassCastException before super.done, and
                // nothing would reach the handler from this method.
                PreferencesUtil.putusernewsInfoBean((UsernewsInfoBean.DataBean) obj);
                // The bean is stored before super.done, so when the handler gets the reply, the
                // stored user info already holds the new values.
                super.done(obj);
            }
        };
    }
}
