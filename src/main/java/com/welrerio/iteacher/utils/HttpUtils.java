/*
 * Turns each screen's request into a POST through one shared client. Every public method chooses a
 * PathUtils address, a message code and a Gson target type. post fills in the token and sends the
 * request, and Reply unwraps the reply and posts the result to the caller's Handler. The factories
 * user, order, ids and video, and the anonymous Reply subclasses in single endpoints, override
 * parse, done, failed or progress to save values in PreferencesUtil, reshape data, or send a
 * second code on failure.
 */
package com.welrerio.iteacher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.evvenia.imagepicker.bean.ImageItem;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.welrerio.iteacher.activityNew.company.bean.MultUploadImagesBean;
import com.welrerio.iteacher.activityNew.company.fragment.bean.CompanyIntroductionBean;
import com.welrerio.iteacher.activityNew.contact.bean.ContactListBean;
import com.welrerio.iteacher.activityNew.fragment.bean.LevelTwoListBean;
import com.welrerio.iteacher.activityNew.fragment.bean.StudyBean;
import com.welrerio.iteacher.activityNew.fragment.bean.TeachingMaterialBean;
import com.welrerio.iteacher.activityNew.pay.bean.PayRewardBean;
import com.welrerio.iteacher.activityNew.pay.bean.SubmitAliPayBean;
import com.welrerio.iteacher.activityNew.pay.bean.SubmitWeiChatBean;
import com.welrerio.iteacher.activityNew.question.bean.AddStudyGroupBean;
import com.welrerio.iteacher.activityNew.question.bean.AnswerDetailsBean;
import com.welrerio.iteacher.activityNew.question.bean.AskFordetailsBean;
import com.welrerio.iteacher.activityNew.question.bean.CommenlistBean;
import com.welrerio.iteacher.activityNew.question.bean.CommentDetsildHeadBean;
import com.welrerio.iteacher.activityNew.question.bean.CommtdetailsBean;
import com.welrerio.iteacher.activityNew.question.bean.FindTeacherStudyBean;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.activityNew.question.bean.MyCommenBean;
import com.welrerio.iteacher.activityNew.question.bean.PostedAnswerBean;
import com.welrerio.iteacher.activityNew.question.bean.ResearchBean;
import com.welrerio.iteacher.activityNew.question.bean.TodayRewardBean;
import com.welrerio.iteacher.activityNew.register.bean.LeaveOfficeBean;
import com.welrerio.iteacher.activityNew.register.bean.SelectiveIdBean;
import com.welrerio.iteacher.activityNew.register.bean.SelectiveSexBean;
import com.welrerio.iteacher.activityNew.school.bean.NearbyRecruitersBean;
import com.welrerio.iteacher.activityNew.school.bean.RecruitersBean;
import com.welrerio.iteacher.activityNew.school.bean.RecruitersDetailsBean;
import com.welrerio.iteacher.activityNew.school.bean.SearchRecruitersBean;
import com.welrerio.iteacher.activityNew.student.bean.PostDetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.ChaptersBean;
import com.welrerio.iteacher.activityNew.study.bean.IsRewardBean;
import com.welrerio.iteacher.activityNew.study.bean.RandomRewardBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyClassificationListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCollectListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentDetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentReturnBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyDetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyToCommentReturnBean;
import com.welrerio.iteacher.activityNew.study.bean.TabBean;
import com.welrerio.iteacher.activityNew.study.bean.TeachingMaterialListBean;
import com.welrerio.iteacher.activityNew.study.postedclass.bean.ContentTypeBean;
import com.welrerio.iteacher.activityNew.study.postedclass.bean.LearningPeriodOrDisciplinesBean;
import com.welrerio.iteacher.activityNew.users.bean.MyCardVoucherBean;
import com.welrerio.iteacher.activityNew.users.bean.PayCardVoucherBean;
import com.welrerio.iteacher.activityNew.users.bean.PerfectInformationBean;
import com.welrerio.iteacher.activityNew.users.bean.VipCenterBean;
import com.welrerio.iteacher.bean.AccountListBean;
import com.welrerio.iteacher.bean.AppInitBean;
import com.welrerio.iteacher.bean.BankBean;
import com.welrerio.iteacher.bean.ChatDetailBean;
import com.welrerio.iteacher.bean.ChatPayBean;
import com.welrerio.iteacher.bean.CityBean;
import com.welrerio.iteacher.bean.CommentBean;
import com.welrerio.iteacher.bean.CommentDetailsBean;
import com.welrerio.iteacher.bean.CompanyBidTypeBean;
import com.welrerio.iteacher.bean.CompanyInfoBean;
import com.welrerio.iteacher.bean.CompayListBean;
import com.welrerio.iteacher.bean.CompayListHeadTypeBean;
import com.welrerio.iteacher.bean.CompaySearchBean;
import com.welrerio.iteacher.bean.DetailsSendCommentBean;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.bean.DiaryCollectionBeanV5;
import com.welrerio.iteacher.bean.EditPropertiesBean;
import com.welrerio.iteacher.bean.EditWorkNoteBean;
import com.welrerio.iteacher.bean.EduAcBean;
import com.welrerio.iteacher.bean.FCImgBean;
import com.welrerio.iteacher.bean.FiterDataBean;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.bean.JobTypeAcBean;
import com.welrerio.iteacher.bean.LabellingBean;
import com.welrerio.iteacher.bean.ManagerExperienceBean;
import com.welrerio.iteacher.bean.MessageDetailMSBean;
import com.welrerio.iteacher.bean.MsgDialogBean;
import com.welrerio.iteacher.bean.MultUploadFileBean;
import com.welrerio.iteacher.bean.MyAccoutBean;
import com.welrerio.iteacher.bean.NearbyDistanceBean;
import com.welrerio.iteacher.bean.PersonalHomePageBean;
import com.welrerio.iteacher.bean.PicPicBean;
import com.welrerio.iteacher.bean.PubishBean;
import com.welrerio.iteacher.bean.PubisherDataBean;
import com.welrerio.iteacher.bean.PurchasePageInfoBean;
import com.welrerio.iteacher.bean.SalaryBean;
import com.welrerio.iteacher.bean.SendCommentBean;
import com.welrerio.iteacher.bean.SettingChatBean;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;
import com.welrerio.iteacher.bean.ShouCangBean;
import com.welrerio.iteacher.bean.SigninBean;
import com.welrerio.iteacher.bean.SkilSearhBean;
import com.welrerio.iteacher.bean.SkillBean;
import com.welrerio.iteacher.bean.TipOffBean;
import com.welrerio.iteacher.bean.UserBean;
import com.welrerio.iteacher.bean.UserJobFgmtListBean;
import com.welrerio.iteacher.bean.UserMsgBean;
import com.welrerio.iteacher.bean.UserPositionTyperBean;
import com.welrerio.iteacher.bean.UserWorkFBean;
import com.welrerio.iteacher.bean.VersionBean;
import com.welrerio.iteacher.bean.WorkBean;
import com.welrerio.iteacher.bean.WorkDetailsBean;
import com.welrerio.iteacher.bean.WorkExperienceDetailBean;
import com.welrerio.iteacher.bean.YelpBean;
import com.welrerio.iteacher.bean.authEbticatestatusBaen;
import com.welrerio.iteacher.view.NumberProgressBar;
import com.welrerio.iteacher.view.loading.LoadingState;
import com.welrerio.iteacher.view.loading.LoadingView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Every server call of the screens. Each one posts the caller's params, plus the saved token when
 * the caller put none, to the PathUtils address and answers the caller's Handler on the main
 * thread. The server replies {"code":1,"msg":"...","data":...}: code 1 sends data, parsed into the
 * type the caller casts msg.obj to, as the msg.what it switches on. Any other code shows msg and
 * sends no success message.
 */
public class HttpUtils {

    /**
     * Shared by every request, so cancelAllRequests(true) on it stops all of them. Each request gets a context of its
     * own over the shared one: with one context for all, a request could pick up another's released connection
     * ("Connection has been shut down").
     */
    public static AsyncHttpClient client = new AsyncHttpClient() {
        // Each call gets a new BasicHttpContext whose parent is the shared context. Lookups such
        // as the cookie store still fall back to the shared context, while attributes set during
        // one request stay local to it.
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
        }
    };
    /**
     * Used by Reply.parse and by the subclasses that deserialise data.
     */
    static Gson gson = new Gson();

    /**
     * A LoadingView passed along shows loading while a request runs, then empty, error or no
     * network, and hides once there is data. It is only touched while it is visible, so the later
     * pages of a list leave it hidden.
     */
    static class Reply extends TextHttpResponseHandler {
        /**
         * May be null. send() then drops every message, and only toasts and loading states remain.
         */
        final Handler handler;
        /**
         * The message code that carries the parsed data on success. Other codes only come from
         * subclasses, for example through failed() or progress().
         */
        final int what;
        /**
         * Either a Class or a parameterised Type made by list(). Null means the message carries no
         * object.
         */
        final Type type;
        final LoadingView loadingView;
        /**
         * Not final and null unless withProgress sets it after construction.
         */
        NumberProgressBar progressBar;

        Reply(Handler handler, int what, Type type, LoadingView loadingView) {
            this.handler = handler;
            this.what = what;
            this.type = type;
            this.loadingView = loadingView;
        }

        /** Turns the reply's data into msg.obj; a null type sends no obj. */
        Object parse(JsonElement data) {
            // For list(CityBean.class) this yields a List<CityBean>. A data shape that does not
            // match throws inside onSuccess's try and is handled as a failure.
            return type == null ? null : gson.fromJson(data, type);
        }

        void done(Object obj) {
            // Subclasses that save values first call this through super.done, so the caller's
            // message is still sent afterwards.
            send(what, obj);
        }

        /** Runs after an error reply or a failed request. */
        void failed() {
        }

        void error(String message) {
            // Shows the server's own msg text for a reply whose code is not 1.
            OtherUtils.showToast(message);
        }

        void progress(int percent) {
            // Without a bar the upload progress is dropped, unless a subclass such as video()
            // overrides this method.
            if (progressBar != null) {
                progressBar.setProgress(percent);
            }
        }

        void send(int what, Object obj) {
            if (handler != null) {
                // obtainMessage fills both `what` and `obj`. The message is handled on the
                // Handler's own thread, whichever thread this runs on.
                handler.sendMessage(handler.obtainMessage(what, obj));
            }
        }

        boolean showing() {
            // Only a visible LoadingView is driven. Once the first data hides it, later requests
            // that pass the same view leave it alone.
            return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
        }

        @Override
        public void onStart() {
            if (showing()) {
                // Switches to the loading state only if the view is already visible. It is never
                // made visible here.
                loadingView.setState(LoadingState.STATE_LOADING);
            }
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            // A non-positive total means the size is unknown, so no progress is reported. The
            // multiplication happens in long before the division: 512 of 2048 bytes gives 25.
            if (totalSize > 0) {
                progress((int) (bytesWritten * 100 / totalSize));
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            JsonElement data;
            Object obj;
            try {
                // A body that is not a JSON object, or that lacks "code", throws a
                // RuntimeException, which the catch turns into onFailure.
                JsonObject reply = new JsonParser().parse(responseString).getAsJsonObject();
                if (reply.get("code").getAsInt() != 1) {
                    if (showing()) {
                        loadingView.setState(LoadingState.STATE_ERROR);
                    }
                    // A reply with code other than 1 but no "msg" throws here, before error() or
                    // failed() run, and is also handled by the catch.
                    error(reply.get("msg").getAsString());
                    failed();
                    return;
                }
                data = reply.get("data");
                // Parsing happens inside the try, so a data body that does not fit `type`, or a
                // subclass parse that throws, reaches onFailure and done() never runs.
                obj = parse(data);
            } catch (RuntimeException e) {
                // The real HTTP status (for example 200) is passed on, so a visible loading view
                // shows the error state, not the no-network state.
                onFailure(statusCode, headers, responseString, e);
                return;
            }
            if (showing()) {
                // The check looks at the raw JSON, not the parsed object, so an empty list or
                // empty rows shows the empty state while done() still sends the empty result.
                if (empty(data)) {
                    loadingView.setState(LoadingState.STATE_EMPTY);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }
            // Runs outside the try, so an exception thrown by done() or by a subclass override is
            // not routed to onFailure.
            done(obj);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (showing()) {
                // A status of 0 means no HTTP response was received, which is shown as no network;
                // any received status is shown as an error.
                loadingView.setState(statusCode == 0 ? LoadingState.STATE_NO_NET : LoadingState.STATE_ERROR);
            } else {
                // With no visible loading view, a toast is the only sign that the request failed.
                OtherUtils.showToast("网络连接失败，请稍后重试");
            }
            // Runs for every failure, including parse failures passed on from onSuccess, so
            // subclasses send their fallback code exactly once per failed request.
            failed();
        }
    }

    /** No data, an empty list, or a page whose rows are empty. */
    static boolean empty(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return true;
        }
        // A page object is judged by its rows: {"rows":[],"total":0} is empty and {"rows":[{}]} is
        // not. An object without rows, or a plain string, is never empty.
        if (data.isJsonObject() && data.getAsJsonObject().has("rows")) {
            data = data.getAsJsonObject().get("rows");
        }
        return data.isJsonArray() && data.getAsJsonArray().size() == 0;
    }

    static Type list(Type element) {
        // Builds a List<element> Type for Gson. For example, list(CityBean.class) is
        // List<CityBean>.
        return TypeToken.getParameterized(List.class, element).getType();
    }

    static void post(Context context, String url, RequestParams params, Reply reply) {
        // The caller's token takes priority. The saved token, or "" when none is saved, is added
        // only when params has none.
        if (!params.has("token")) {
            params.put("token", PreferencesUtil.getPreferences("token", ""));
        }
        client.post(context, url, params, reply);
    }

    static void post(Context context, String url, RequestParams params, Handler handler, int what, Type type) {
        // No loading view, so failures only toast.
        post(context, url, params, new Reply(handler, what, type, null));
    }

    static void post(Context context, String url, RequestParams params, Handler handler, int what, Type type, LoadingView loadingView) {
        post(context, url, params, new Reply(handler, what, type, loadingView));
    }

    /** Replies that sign a user in carry the user, which is saved for the screens to read. */
    static Reply user(Handler handler, int what) {
        // Data that is not an object, as from verifications that return nothing, becomes a null
        // obj and nothing is saved. A user object is saved before the message goes out, so the
        // handler can already read it.
        return new Reply(handler, what, UserBean.class, null) {
            @Override
            Object parse(JsonElement data) {
                if (data == null || !data.isJsonObject()) {
                    return null;
                }
                UserBean user = gson.fromJson(data, UserBean.class);
                PreferencesUtil.putUserData(user);
                return user;
            }
        };
    }

    /**
     * Order replies carry orderId, which the payment result screens read back. A String type takes
     * the Alipay order string in "result".
     */
    static Reply order(Handler handler, int what, Type type) {
        // Data must be an object with orderId, or the reply is handled as a failure. With a null
        // type, super.parse returns null, so the message carries no object.
        return new Reply(handler, what, type, null) {
            @Override
            Object parse(JsonElement data) {
                PreferencesUtil.putPreferences("orderId", data.getAsJsonObject().get("orderId").getAsString());
                return type == String.class ? data.getAsJsonObject().get("result").getAsString() : super.parse(data);
            }
        };
    }

    /** Upload replies are {"id","allPath"} or a list of them; these callers take the ids, comma separated. */
    static Reply ids(Handler handler, int what) {
        // A single object gives its id. An array gives the ids joined by commas, so
        // [{"id":"a"},{"id":"b"}] gives "a,b" and an empty array gives "".
        return new Reply(handler, what, null, null) {
            @Override
            Object parse(JsonElement data) {
                if (data.isJsonObject()) {
                    return data.getAsJsonObject().get("id").getAsString();
                }
                StringBuilder ids = new StringBuilder();
                for (JsonElement picture : data.getAsJsonArray()) {
                    ids.append(ids.length() == 0 ? "" : ",").append(picture.getAsJsonObject().get("id").getAsString());
                }
                return ids.toString();
            }
        };
    }

    /** Video uploads post their progress as what 5 and the video id as what 1. */
    static Reply video(Handler handler) {
        // The video id is sent as what 1, and progress percentages are sent as what 5.
        return new Reply(handler, 1, null, null) {
            @Override
            Object parse(JsonElement data) {
                return data.getAsJsonObject().get("id").getAsString();
            }

            @Override
            void progress(int percent) {
                // Sends one message per progress callback, carrying the integer percent computed
                // in onProgress.
                send(5, percent);
            }
        };
    }

    static Reply withProgress(Reply reply, NumberProgressBar progressBar) {
        // Returns the same Reply, so it can be passed straight to post.
        reply.progressBar = progressBar;
        return reply;
    }

    public static void loadingState(LoadingView loadingView, LoadingState state) {
        // Making the view visible first lets the next request's Reply treat it as showing and
        // drive its states.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setState(state);
    }

    public static void Askfordetails(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Sends what 1 with AskFordetailsBean.DataBean and drives the given loading view.
        post(context, PathUtils.askfordetails(), params, handler, 1, AskFordetailsBean.DataBean.class, loadingView);
    }

    public static void getaccept(Context context, RequestParams params, Handler handler) {
        // With a null type, msg.obj is null; what 1 only tells the caller that the server answered
        // with code 1.
        post(context, PathUtils.getaccept(), params, handler, 1, null);
    }

    public static void getAccountList(Context context, RequestParams params, Handler handler) {
        // Data is a JSON array of accounts, delivered as a List<AccountListBean>.
        post(context, PathUtils.getAccountList(), params, handler, 1, list(AccountListBean.class));
    }

    public static void getaddCollection(Context context, RequestParams params, Handler handler) {
        // Data is taken as a plain string.
        post(context, PathUtils.getaddCollection(), params, handler, 1, String.class);
    }

    public static void getaddCollectionAccount(Context context, RequestParams params, Handler handler) {
        // Uses what 2, and many endpoints below use codes other than 1, so one handler can tell
        // several requests apart.
        post(context, PathUtils.getaddCollectionAccount(), params, handler, 2, null);
    }

    /** The posted class screen waits for nothing else, so a saved course closes it. */
    public static void getaddCourse(final Context context, RequestParams params) {
        // Passes a null handler and what 0, so no message is sent; done() does all the work. The
        // context must be an Activity, because it is cast to one.
        post(context, PathUtils.getaddCourse(), params, new Reply(null, 0, String.class, null) {
            @Override
            void done(Object obj) {
                OtherUtils.showToast("发布成功");
                ((Activity) context).setResult(ConfigUtils.Code.STUDY_POSTED_CLASS_CODE, new Intent().putExtra("courseId", (String) obj));
                ((Activity) context).finish();
            }
        });
    }

    public static void getAddCourseComment(Context context, RequestParams params, Handler handler) {
        // Parses the reply into StudyCommentReturnBean.DataBean.
        post(context, PathUtils.getAddCourseComment(), params, handler, 1, StudyCommentReturnBean.DataBean.class);
    }

    public static void getAddCourseReplyComment(Context context, RequestParams params, Handler handler) {
        // Same PathUtils address as getAddCourseComment, parsed into a different bean.
        post(context, PathUtils.getAddCourseComment(), params, handler, 1, StudyToCommentReturnBean.DataBean.class);
    }

    public static void getAddCourseReplyDetailsComment(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Posts to getNewReplyCommentList and drives the loading view.
        post(context, PathUtils.getNewReplyCommentList(), params, handler, 1, StudyCommentDetailsBean.DataBean.class, loadingView);
    }

    public static void getaddJobPosition(Context context, RequestParams params, Handler handler) {
        // Sends what 4 with no object.
        post(context, PathUtils.getaddJobPosition(), params, handler, 4, null);
    }

    public static void getaddNewImageText(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getaddNewImageText(), params, handler, 3, null);
    }

    public static void getaddReviewOrder(Context context, RequestParams params, Handler handler) {
        // Sends what 2 with the data as a string.
        post(context, PathUtils.getaddReviewOrder(), params, handler, 2, String.class);
    }

    public static void getaddSignin(Context context, RequestParams params, Handler handler) {
        // Sends what 4 with a SigninBean.
        post(context, PathUtils.getaddSignin(), params, handler, 4, SigninBean.class);
    }

    public static void getAddUserCourseCollection(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getAddUserCourseCollection(), params, handler, 1, String.class);
    }

    public static void getaddVideo(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getaddVideo(), params, handler, 4, null);
    }

    public static void getaddWorkExperience(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getaddWorkExperience(), params, handler, 3, null);
    }

    public static void getAnswerZan(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.zan(), params, handler, 1, String.class);
    }

    public static void getAPPInit(Context context, RequestParams params, Handler handler) {
        // Sends what 11 with an AppInitBean.
        post(context, PathUtils.getAPPInit(), params, handler, 11, AppInitBean.class);
    }

    public static void getareaList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // The request AreaActivity makes: a List<CityBean> as what 1, with the loading view
        // driven.
        post(context, PathUtils.getareaList(), params, handler, 1, list(CityBean.class), loadingView);
    }

    public static void getaskForMobile(Context context, RequestParams params, Handler handler) {
        // Sends what 3 with no object.
        post(context, PathUtils.getaskForMobile(), params, handler, 3, null);
    }

    /** The saved authRole and authStatus follow the server's, since the "my" screens branch on them. */
    public static void getauthEnticateStatus(Context context, RequestParams params, Handler handler) {
        // Both values are saved before super.done sends what 1, so the handler can read them from
        // preferences.
        post(context, PathUtils.getauthEnticateStatus(), params, new Reply(handler, 1, authEbticatestatusBaen.class, null) {
            @Override
            void done(Object obj) {
                PreferencesUtil.putPreferences("authRole", ((authEbticatestatusBaen) obj).getAuthRole());
                PreferencesUtil.putPreferences("authStatus", ((authEbticatestatusBaen) obj).getAuthStatus());
                super.done(obj);
            }
        });
    }

    public static void getAuthRoleList(Context context, RequestParams params, Handler handler) {
        // Data is an array, delivered as a List<SelectiveIdBean.DataBean>.
        post(context, PathUtils.getAuthRoleList(), params, handler, 1, list(SelectiveIdBean.DataBean.class));
    }

    public static void getAvatarList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getAvatarList(), params, handler, 1, SelectiveSexBean.DataBean.class);
    }

    public static void getBankNameList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getBankNameList(), params, handler, 1, list(BankBean.class));
    }

    public static void getBaseList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getBaseList(), params, handler, 1, TabBean.DataBean.class);
    }

    public static void getBaseLists(Context context, RequestParams params, Handler handler) {
        // Same PathUtils address as getBaseList, parsed into ContentTypeBean.DataBean instead of
        // TabBean.DataBean.
        post(context, PathUtils.getBaseList(), params, handler, 1, ContentTypeBean.DataBean.class);
    }

    public static void getBossJobPositionList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getBossJobPositionList(), params, handler, 1, list(JObListBean.class));
    }

    public static void getchangeAttention(Context context, RequestParams params, Handler handler) {
        // Sends what 2. getchangeAttentionNew posts to a different address and sends what 1.
        post(context, PathUtils.getchangeAttention(), params, handler, 2, String.class);
    }

    public static void getchangeAttentionNew(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getchangeAttentionNew(), params, handler, 1, String.class);
    }

    public static void getChangeChatStatus(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getChangeChatStatus(), params, handler, 1, null);
    }

    public static void getchangeJobPostionCollection(Context context, RequestParams params, Handler handler) {
        // Sends what 20 with the data as a string.
        post(context, PathUtils.getchangeJobPostionCollection(), params, handler, 20, String.class);
    }

    public static void getChapterList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Drives the loading view and parses into StudyBean.DataBean.
        post(context, PathUtils.getChapterList(), params, handler, 1, StudyBean.DataBean.class, loadingView);
    }

    public static void getChapterLists(Context context, RequestParams params, Handler handler) {
        // Same address as getChapterList, with no loading view and ChaptersBean.DataBean.
        post(context, PathUtils.getChapterList(), params, handler, 1, ChaptersBean.DataBean.class);
    }

    public static void getChatDetail(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getChatDetail(), params, handler, 1, ChatDetailBean.class);
    }

    public static void getChatList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // A list of contacts, with the loading view driven.
        post(context, PathUtils.getChatList(), params, handler, 1, list(ContactListBean.DataBean.class), loadingView);
    }

    public static void getChatStatesList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getChatStatesList(), params, handler, 1, list(SettingChatBean.DataBean.class), loadingView);
    }

    public static void getCheckPayPwd(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCheckPayPwd(), params, handler, 1, null);
    }

    public static void getCheckSetPayPwd(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCheckSetPayPwd(), params, handler, 1, null);
    }

    public static void getCollectionsList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Posts to PathUtils.getCollectionList, with the loading view driven.
        post(context, PathUtils.getCollectionList(), params, handler, 1, DiaryCollectionBeanV5.DataBean.class, loadingView);
    }

    public static void getComment(Context context, RequestParams params, Handler handler) {
        // Posts to getFindCommentOne and sends what 1 with no object.
        post(context, PathUtils.getFindCommentOne(), params, handler, 1, null);
    }

    public static void getCommentDetails(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCommentDetails(), params, handler, 1, CommentDetailsBean.DataBean.class);
    }

    public static void getCommentList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCommentList(), params, handler, 1, CommentBean.DataBean.class);
    }

    public static void getCommnetZan(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCommnetZan(), params, handler, 1, String.class);
    }

    public static void getcompanyAuthentication(Context context, RequestParams params, Handler handler) {
        // Sends what 2 with no object.
        post(context, PathUtils.getcompanyAuthentication(), params, handler, 2, null);
    }

    public static void getCompanyBidType(Context context, RequestParams params, Handler handler) {
        // Sends what 13 with a CompanyBidTypeBean.
        post(context, PathUtils.getCompanyBidType(), params, handler, 13, CompanyBidTypeBean.class);
    }

    public static void getCompanyInfo(Context context, RequestParams params, Handler handler) {
        // Sends what 2 with CompanyInfoBean.DataBean.
        post(context, PathUtils.getCompanyInfo(), params, handler, 2, CompanyInfoBean.DataBean.class);
    }

    public static void getCompanyInfoList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCompanyInfoList(), params, handler, 1, CompanyIntroductionBean.DataBean.class);
    }

    public static void getCompanyList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCompanyList(), params, handler, 1, CompayListBean.class);
    }

    public static void getCompanyNatureList(Context context, RequestParams params, Handler handler) {
        // The data is an array of arrays, delivered as a List<ArrayList<EditPropertiesBean>>.
        post(context, PathUtils.getCompanyNatureList(), params, handler, 1, list(TypeToken.getParameterized(ArrayList.class, EditPropertiesBean.class).getType()));
    }

    public static void getCompayListType(Context context, RequestParams params, Handler handler) {
        // Posts to getInitDataIndex and sends what 2 with a list of header types.
        post(context, PathUtils.getInitDataIndex(), params, handler, 2, list(CompayListHeadTypeBean.class));
    }

    public static void getCouponList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getCouponList(), params, handler, 1, MyCardVoucherBean.DataBean.class, loadingView);
    }

    public static void getCourseCommentList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCourseCommentList(), params, handler, 1, StudyCommentListBean.DataBean.class);
    }

    public static void getCourseDetails(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getCourseDetails(), params, handler, 1, StudyDetailsBean.DataBean.class);
    }

    public static void getCourseSearchHistoricalList(Context context, RequestParams params, Handler handler) {
        // Data is an array of strings, delivered as a List<String>.
        post(context, PathUtils.getCourseSearchHistoricalList(), params, handler, 1, list(String.class));
    }

    public static void getdelCollectionAccount(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getdelCollectionAccount(), params, handler, 2, null);
    }

    public static void getDelCourse(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getDelCourse(), params, handler, 1, null);
    }

    public static void getDelCourseSearch(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getDelCourseSearch(), params, handler, 1, null);
    }

    public static void getdeleteanswer(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getdelAnswer(), params, handler, 1, null);
    }

    public static void getdeletequ(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getdelQu(), params, handler, 1, null);
    }

    public static void getDeleteUserStyle(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getDeleteUserStyle(), params, handler, 1, null);
    }

    public static void getdeleteWeibo(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getdelWeibo(), params, handler, 1, null);
    }

    public static void getDeliveryList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getDeliveryList(), params, handler, 1, ShouCangBean.class);
    }

    public static void geteditArea(Context context, RequestParams params, Handler handler) {
        // Sends what 0 with no object.
        post(context, PathUtils.geteditArea(), params, handler, 0, null);
    }

    public static void getEditAvatarSex(Context context, RequestParams params, Handler handler) {
        // Goes through user(), so the returned user is saved before what 1 is sent.
        post(context, PathUtils.getEditAvatarSex(), params, user(handler, 1));
    }

    public static void geteditBirthday(Context context, RequestParams params, Handler handler) {
        // Sends what 11 with no object.
        post(context, PathUtils.geteditBirthday(), params, handler, 11, null);
    }

    public static void geteditCompanyInfo(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteditCompanyInfo(), params, handler, 1, null);
    }

    public static void geteditEducaction(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteditEducaction(), params, handler, 2, null);
    }

    public static void geteditExpectposition(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteditExpectposition(), params, handler, 1, null);
    }

    public static void geteditGradeDescriptionLabel(Context context, RequestParams params, Handler handler) {
        // A list of EditWorkNoteBean as what 1.
        post(context, PathUtils.geteditGradeDescriptionLabel(), params, handler, 1, list(EditWorkNoteBean.class));
    }

    public static void geteditJobPosition(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteditJobPosition(), params, handler, 4, null);
    }

    public static void geteditJobType(Context context, RequestParams params, Handler handler) {
        // Sends what 2 with a string.
        post(context, PathUtils.geteditJobType(), params, handler, 2, String.class);
    }

    public static void geteditManagerexperience(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteditManagerexperience(), params, handler, 1, ManagerExperienceBean.class);
    }

    /** The reply is the saved nickname, kept for the registration steps that read it. */
    public static void geteditNickname(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteditNickname(), params, new Reply(handler, 2, String.class, null) {
            @Override
            void done(Object nickname) {
                // Saved before super.done sends what 2.
                PreferencesUtil.putPreferences("nickname", nickname);
                super.done(nickname);
            }
        });
    }

    public static void geteditPositionDescriptionLabel(Context context, RequestParams params, Handler handler) {
        // Same List<EditWorkNoteBean> shape as geteditGradeDescriptionLabel, from a different
        // address.
        post(context, PathUtils.geteditPositionDescriptionLabel(), params, handler, 1, list(EditWorkNoteBean.class));
    }

    public static void geteditRenownAbility(Context context, RequestParams params, Handler handler) {
        // Sends what 2 with the data as an Integer.
        post(context, PathUtils.geteditRenownAbility(), params, handler, 2, Integer.class);
    }

    public static void geteditReviewOrder(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteditReviewOrder(), params, handler, 1, YelpBean.class);
    }

    public static void getEditRole(Context context, RequestParams params, Handler handler) {
        // Goes through user(), like getLogin and getEditAvatarSex.
        post(context, PathUtils.getEditRole(), params, user(handler, 1));
    }

    public static void geteditSalary(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteditSalary(), params, handler, 2, String.class);
    }

    public static void geteditWorkYear(Context context, RequestParams params, Handler handler) {
        // Sends what 13 with no object.
        post(context, PathUtils.geteditWorkYear(), params, handler, 13, null);
    }

    public static void geteducaction(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geteducaction(), params, handler, 1, EduAcBean.class);
    }

    public static void getFindCommentDetails(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getFindCommentDetailsList(), params, handler, 1, CommtdetailsBean.DataBean.class);
    }

    public static void getFindCommentDetailsHead(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Drives the loading view and parses the comment header.
        post(context, PathUtils.getFindCommentDetailsHead(), params, handler, 1, CommentDetsildHeadBean.DataBean.class, loadingView);
    }

    public static void getFindTeacherStudy(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getFindTeacherStudyurl(), params, handler, 1, FindTeacherStudyBean.DataBean.class);
    }

    public static void getgetVersionAndroid(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getgetVersionAndroid(), params, handler, 1, VersionBean.class);
    }

    public static void getGradeOrSubjectList(Context context, RequestParams params, Handler handler) {
        // A list of LevelTwoListBean.DataBean as what 1.
        post(context, PathUtils.getGradeOrSubjectList(), params, handler, 1, list(LevelTwoListBean.DataBean.class));
    }

    public static void gethandInterviewInvite(Context context, RequestParams params, Handler handler) {
        // Sends what 2 with no object.
        post(context, PathUtils.gethandInterviewInvite(), params, handler, 2, null);
    }

    public static void gethandInterviewInvite(RequestParams params) {
        // No context and no handler: send() drops the result, but error replies and failures still
        // show toasts.
        gethandInterviewInvite(null, params, null);
    }

    public static void gethandleAskForMobile(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.gethandleAskForMobile(), params, handler, 2, null);
    }

    public static void gethandleAskForMobile(RequestParams params) {
        // Same fire-and-forget pattern as gethandInterviewInvite(params).
        gethandleAskForMobile(null, params, null);
    }

    public static void getIntervieList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getIntervieList(), params, handler, 1, ShouCangBean.class);
    }

    public static void getInterviewTemplates(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getInterviewTemplates(), params, handler, 2, String.class);
    }

    public static void getIsReward(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getIsReward(), params, handler, 1, IsRewardBean.DataBean.class);
    }

    public static void getisSignin(Context context, RequestParams params, Handler handler) {
        // Sends what 3 with a string.
        post(context, PathUtils.getisSignin(), params, handler, 3, String.class);
    }

    public static void getjMessageDetail(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getjMessageDetail(), params, handler, 1, MsgDialogBean.class);
    }

    public static void getJobHunterInfo(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getJobHunterInfo(), params, handler, 1, RecruitersDetailsBean.DataBean.class);
    }

    public static void getJobHunterList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Drives the loading view and parses into SearchRecruitersBean.DataBean.
        post(context, PathUtils.getJobHunterList(), params, handler, 1, SearchRecruitersBean.DataBean.class, loadingView);
    }

    public static void getjobHunterSearchList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getjobHunterSearchList(), params, handler, 1, FiterDataBean.class);
    }

    public static void getJobPositionCollectionList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getJobPositionCollectionList(), params, handler, 1, ShouCangBean.class);
    }

    public static void getJobPositionDeliverList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getJobPositionDeliverList(), params, handler, 1, UserJobFgmtListBean.class);
    }

    public static void getJobPositionDetail(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getJobPositionDetail(), params, handler, 1, WorkDetailsBean.class);
    }

    public static void getJobPositionDetailNew(Context context, RequestParams params, Handler handler) {
        // Same address as getJobPositionDetail, parsed into PostDetailsBean.DataBean.
        post(context, PathUtils.getJobPositionDetail(), params, handler, 1, PostDetailsBean.DataBean.class);
    }

    public static void getjobPositionInfo(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getjobPositionInfo(), params, handler, 1, PubishBean.class);
    }

    public static void getJobPositionInterviewList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getJobPositionInterviewList(), params, handler, 1, UserJobFgmtListBean.class);
    }

    /** what 2 stops the caller's refresh when the page cannot be had. */
    public static void getJobPositionList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getJobPositionList(), params, new Reply(handler, 1, WorkBean.class, loadingView) {
            @Override
            void failed() {
                // Covers both server error codes and failed requests, so the caller always gets
                // either what 1 or what 2.
                send(2, null);
            }
        });
    }

    public static void getJobPositionLists(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Same address and bean as getJobPositionList, without the what 2 failure message.
        post(context, PathUtils.getJobPositionList(), params, handler, 1, WorkBean.class, loadingView);
    }

    public static void getjobPositionSearchDataList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getjobPositionSearchDataList(), params, handler, 1, FiterDataBean.class);
    }

    public static void getJobRevise(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getJobRevise(), params, handler, 1, JobTypeAcBean.class);
    }

    public static void getJobRevises(Context context, RequestParams params, Handler handler) {
        // Same address as getJobRevise, parsed into LeaveOfficeBean.DataBean.
        post(context, PathUtils.getJobRevise(), params, handler, 1, LeaveOfficeBean.DataBean.class);
    }

    public static void getjobType(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getjobType(), params, handler, 1, UserPositionTyperBean.class);
    }

    public static void getLikeCompanyNameList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getLikeCompanyNameList(), params, handler, 1, list(CompaySearchBean.class));
    }

    public static void getLogin(Context context, RequestParams params, Handler handler) {
        // Goes through user(): the signed-in user is saved, then sent as what 1.
        post(context, PathUtils.getLogin(), params, user(handler, 1));
    }

    public static void getMessageDetail(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getMessageDetail(), params, handler, 1, MessageDetailMSBean.class);
    }

    /** Each slide's picture id goes out with the caption typed for it, as [{"id","contents"}]. */
    public static void getmultSlideUploadImage(final ArrayList<ImageItem> images, Context context, RequestParams params, Handler handler) {
        // Sends what 22 with no type; the overridden parse builds the object.
        post(context, PathUtils.getmultUploadImage(), params, new Reply(handler, 22, null, null) {
            @Override
            Object parse(JsonElement data) {
                JsonArray slides = new JsonArray();
                for (int i = 0; i < data.getAsJsonArray().size(); i++) {
                    JsonObject slide = new JsonObject();
                    slide.add("id", data.getAsJsonArray().get(i).getAsJsonObject().get("id"));
                    // The i-th id in the reply is paired with the i-th picked image's caption, so
                    // reply order must match upload order. The result is a JSON string such as
                    // [{"id":"7","contents":"…"}].
                    slide.addProperty("contents", images.get(i).getContents());
                    slides.add(slide);
                }
                return slides.toString();
            }
        });
    }

    public static void getMultUploadFile(Context context, RequestParams params, Handler handler, NumberProgressBar progressBar) {
        // Feeds the progress bar and sends what 2 with a list of MultUploadFileBean.DataBean.
        post(context, PathUtils.getMultUploadFile(), params, withProgress(new Reply(handler, 2, list(MultUploadFileBean.DataBean.class), null), progressBar));
    }

    public static void getmultUploadImage(Context context, RequestParams params, Handler handler) {
        // Same upload address as getmultSlideUploadImage, but ids() returns only the comma-joined
        // ids, as what 22.
        post(context, PathUtils.getmultUploadImage(), params, ids(handler, 22));
    }

    public static void getMultUploadImages(Context context, RequestParams params, NumberProgressBar progressBar, Handler handler) {
        // Same upload address again, sending the full list of MultUploadImagesBean.DataBean as
        // what 1 while driving the bar.
        post(context, PathUtils.getmultUploadImage(), params, withProgress(new Reply(handler, 1, list(MultUploadImagesBean.DataBean.class), null), progressBar));
    }

    public static void getNearbyDistanceList(Context context, RequestParams params, Handler handler) {
        // Sends what 3 with a list of NearbyDistanceBean.
        post(context, PathUtils.getNearbyDistanceList(), params, handler, 3, list(NearbyDistanceBean.class));
    }

    public static void getNewCourseList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getNewCourseList(), params, handler, 1, StudyClassificationListBean.DataBean.class, loadingView);
    }

    public static void getPayLists(Context context, RequestParams params, Handler handler) {
        // Posts to getPaymentInfo.
        post(context, PathUtils.getPaymentInfo(), params, handler, 1, PayRewardBean.DataBean.class);
    }

    public static void getPayStatus(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getPayStatus(), params, handler, 1, String.class);
    }

    public static void getPayWayList(Context context, RequestParams params, Handler handler) {
        // The data is the array of pay ways itself, not the whole page bean.
        post(context, PathUtils.getPayWayList(), params, handler, 1, list(PurchasePageInfoBean.DataBean.PayWayListBean.class));
    }

    public static void getPerfectInformationCommit(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getPerfectInformationCommit(), params, handler, 1, null);
    }

    public static void getPerfectInformationList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getPerfectInformationList(), params, handler, 1, PerfectInformationBean.DataBean.class);
    }

    public static void getPersonalHomePage(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getPersonalHomePage(), params, handler, 1, PersonalHomePageBean.DataBean.class);
    }

    public static void getPositionTypeList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getPositionTypeList(), params, handler, 1, UserPositionTyperBean.class);
    }

    public static void getPraiseInterfaceZan(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getPraiseInterfaceZan(), params, handler, 1, String.class);
    }

    public static void getPromulgatorIndex(Context context, RequestParams params, Handler handler) {
        // Sends what 3 with a PubisherDataBean.
        post(context, PathUtils.getPromulgatorIndex(), params, handler, 3, PubisherDataBean.class);
    }

    public static void getpurchasePageInfo(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getpurchasePageInfo(), params, handler, 1, PurchasePageInfoBean.DataBean.class);
    }

    public static void getRandomRewardCount(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getRandomRewardCount(), params, handler, 1, RandomRewardBean.DataBean.class);
    }

    /** type 1 is Alipay (what 7, the order string), any other WeChat (what 8). */
    public static void getrechargeAccount(Context context, RequestParams params, Handler handler, int type) {
        // order() saves orderId in both branches before the message is sent.
        post(context, PathUtils.getrechargeAccount(), params, type == 1 ? order(handler, 7, String.class) : order(handler, 8, ChatPayBean.class));
    }

    public static void getRecruitersList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Same address as getJobHunterList, parsed into RecruitersBean.DataBean, and sends what 2
        // on any failure.
        post(context, PathUtils.getJobHunterList(), params, new Reply(handler, 1, RecruitersBean.DataBean.class, loadingView) {
            @Override
            void failed() {
                send(2, null);
            }
        });
    }

    public static void getrefreshJobPosition(Context context, RequestParams params, Handler handler) {
        // Sends what 0 with no object.
        post(context, PathUtils.getrefreshJobPosition(), params, handler, 0, null);
    }

    public static void getrenownAbility(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getrenownAbility(), params, handler, 1, SkillBean.class);
    }

    public static void getReportList(Context context, RequestParams params, Handler handler) {
        // A list of TipOffBean.DataBean as what 1.
        post(context, PathUtils.getReportList(), params, handler, 1, list(TipOffBean.DataBean.class));
    }

    public static void getresumeDeliver(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getresumeDeliver(), params, handler, 1, null);
    }

    public static void getsalaryM(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getsalaryM(), params, handler, 1, SalaryBean.class);
    }

    public static void getSaveGroup(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getSaveGroup(), params, handler, 1, null);
    }

    public static void getSelectCouponList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getSelectCouponList(), params, handler, 1, list(PayCardVoucherBean.DataBean.class));
    }

    public static void getsendInterviewInvite(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getsendInterviewInvite(), params, handler, 3, null);
    }

    public static void getSendReport(Context context, RequestParams params, Handler handler) {
        // Posts to PathUtils.getReport.
        post(context, PathUtils.getReport(), params, handler, 1, null);
    }

    /** what 1 starts the countdown; what 5 gives the send button back when no code went out. */
    public static void getsendSMS(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getsendSms(), params, new Reply(handler, 1, null, null) {
            @Override
            void failed() {
                // Covers server error codes and failed requests alike.
                send(5, null);
            }
        });
    }

    public static void getShareDouble(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getShareDouble(), params, handler, 1, null);
    }

    public static void getShiYuDetails(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Drives the loading view.
        post(context, PathUtils.getShiYuDetails(), params, handler, 1, ShiYuDetailsBean.DataBean.class, loadingView);
    }

    public static void getShiYuDynamicslist(Context context, RequestParams params, Handler handler) {
        // Posts to getDiaryList and parses into DiaryBeanV5.DataBean.
        post(context, PathUtils.getDiaryList(), params, handler, 1, DiaryBeanV5.DataBean.class);
    }

    public static void getSkillListByName(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getSkillListByName(), params, handler, 1, list(SkilSearhBean.class));
    }

    /** Login and register verifications reply with the user, who is saved; other checks reply with no data. */
    public static void getSMSverifySms(Context context, RequestParams params, Handler handler) {
        // Goes through user() with what 2: a user object in the reply is saved, and a reply with
        // no object sends what 2 with a null obj.
        post(context, PathUtils.getSmsverifySms(), params, user(handler, 2));
    }

    public static void getSubjectList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getSubjectList(), params, handler, 1, list(LevelTwoListBean.DataBean.class));
    }

    public static void getSubjectLists(Context context, RequestParams params, Handler handler) {
        // Posts to getGradeOrSubjectList, unlike getSubjectList, and parses into
        // LearningPeriodOrDisciplinesBean.DataBean.
        post(context, PathUtils.getGradeOrSubjectList(), params, handler, 1, list(LearningPeriodOrDisciplinesBean.DataBean.class));
    }

    /** Alipay and WeChat orders go on to their SDK; any other pay way is paid once the order stands (what 10). */
    public static void getSubmitBookOrder(Context context, RequestParams params, Handler handler, String payWay) {
        // The comparisons are written "alipay".equals(payWay), so a null payWay takes the last
        // branch (what 10, no object).
        post(context, PathUtils.getSubmitBookOrder(), params, "alipay".equals(payWay) ? order(handler, 11, SubmitAliPayBean.DataBean.class)
                : "wechat".equals(payWay) ? order(handler, 12, SubmitWeiChatBean.DataBean.class) : order(handler, 10, null));
    }

    public static void getSubmitBookOrder2s(Context context, RequestParams params, Handler handler, String payWay) {
        // Same order address. Here Alipay gives the raw "result" string as what 12, WeChat gives
        // what 13, and any other pay way gives what 10.
        post(context, PathUtils.getSubmitBookOrder(), params, "alipay".equals(payWay) ? order(handler, 12, String.class)
                : "wechat".equals(payWay) ? order(handler, 13, SubmitWeiChatBean.DataBean.class) : order(handler, 10, null));
    }

    public static void getTakeAwayDouble(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.geTakeAwayDouble(), params, handler, 1, null);
    }

    public static void getTextbookType(Context context, RequestParams params, Handler handler) {
        // getTextbookTypes uses the same address but parses into
        // TeachingMaterialListBean.DataBean.
        post(context, PathUtils.getTextbookType(), params, handler, 1, list(TeachingMaterialBean.DataBean.class));
    }

    public static void getTextbookTypes(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getTextbookType(), params, handler, 1, list(TeachingMaterialListBean.DataBean.class));
    }

    public static void getTodayReward(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getTodayRewardurl(), params, handler, 1, TodayRewardBean.DataBean.class, loadingView);
    }

    public static void getTopicList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getTopicList(), params, handler, 1, list(LabellingBean.DataBean.class));
    }

    public static void getTradingRecordList(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // Drives the loading view while the records load.
        post(context, PathUtils.getTradingRecordList(), params, handler, 1, MyAccoutBean.DataBean.class, loadingView);
    }

    /**
     * Switches the identity ("0" personal, "1" institution): the reply is the chat token for it,
     * which is saved and connected; the chat user id then comes as what 7.
     */
    public static void getTypeToken(final String type, Context context, Handler handler) {
        // Builds its own params, so post adds the saved token.
        RequestParams params = new RequestParams();
        params.put("type", type);
        // A final copy that the anonymous Reply can capture.
        final String identity = type;
        post(context, PathUtils.getToken(), params, new Reply(handler, 7, String.class, null) {
            @Override
            void done(Object chatToken) {
                // Both values are saved before the connection is attempted, so they are kept even
                // if the connection fails.
                PreferencesUtil.putPreferences("chatToken", chatToken);
                PreferencesUtil.putPreferences("iscutauthStatus", identity);
                // done() does not call super.done, so the chat token itself is never sent to the
                // handler. An incorrect token or an error sends nothing.
                RongIM.connect((String) chatToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                    }

                    @Override
                    public void onSuccess(String userId) {
                        // Sent from RongIM's callback; the Handler still handles it on its own
                        // thread.
                        send(7, userId);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }
        });
    }

    public static void getUploadCompanyStyleList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getUploadCompanyStyle(), params, handler, 1, null);
    }

    public static void getuploadFile(Context context, RequestParams params, Handler handler) {
        // Goes through video(), so progress is sent as what 5 and the id as what 1.
        post(context, PathUtils.getuploadFile(), params, video(handler));
    }

    public static void getUploadFileOss(Context context, RequestParams params, Handler handler) {
        // Another address with the same video() handling.
        post(context, PathUtils.getUploadFileOss(), params, video(handler));
    }

    public static void getuploadImage(Context context, RequestParams params, Handler handler) {
        // ids() with what 100: a single id or the comma-joined ids.
        post(context, PathUtils.getuploadImage(), params, ids(handler, 100));
    }

    public static void getuploadImagePicPermit(Context context, RequestParams params, Handler handler) {
        // Same address as getuploadImage, parsed into a PicPicBean as what 1.
        post(context, PathUtils.getuploadImage(), params, handler, 1, PicPicBean.class);
    }

    public static void getupPictureId(Context context, RequestParams params, Handler handler) {
        // Sends what 3 with a string.
        post(context, PathUtils.getupPictureId(), params, handler, 3, String.class);
    }

    public static void getupVideoId(Context context, RequestParams params, Handler handler) {
        // Sends what 15 with a string.
        post(context, PathUtils.getupVideoId(), params, handler, 15, String.class);
    }

    public static void getupVideoPictureIde(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getupVideoPictureIde(), params, handler, 2, null);
    }

    public static void getupWorkExperience(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getupWorkExperience(), params, handler, 2, null);
    }

    public static void getUserCancelMember(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getUserCancelMember(), params, handler, 1, null);
    }

    public static void getuserCertification(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getuserCertification(), params, handler, 2, null);
    }

    public static void getUserCourseCollectionList(String studyFlag, Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        // The address is built from studyFlag, and the loading view is driven.
        post(context, PathUtils.getUserCourseCollectionList(studyFlag), params, handler, 1, StudyCollectListBean.DataBean.class, loadingView);
    }

    public static void getUserJobRevise(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getUserJobRevise(), params, handler, 2, null);
    }

    public static void getUserListByLatAndLng(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getUserListByLatAndLng(), params, handler, 1, NearbyRecruitersBean.DataBean.class);
    }

    public static void getuserShow(Context context, RequestParams params, Handler handler) {
        // Sends what 3 with a UserMsgBean.
        post(context, PathUtils.getuserShow(), params, handler, 3, UserMsgBean.class);
    }

    public static void getuserStyle(Context context, RequestParams params, Handler handler) {
        // Sends what 3 with FCImgBean.DataBean.
        post(context, PathUtils.getuserStyle(), params, handler, 3, FCImgBean.DataBean.class);
    }

    public static void getverifySms(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getverifySms(), params, handler, 2, null);
    }

    public static void getVipCenter(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getVipCenter(), params, handler, 1, VipCenterBean.DataBean.class);
    }

    public static void getwithdrawAccount(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getwithdrawAccount(), params, handler, 2, null);
    }

    public static void getWorkExperienceDetail(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getWorkExperienceDetail(), params, handler, 1, WorkExperienceDetailBean.class);
    }

    public static void getWorkExperienceList(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getWorkExperienceList(), params, handler, 1, UserWorkFBean.class);
    }

    public static void getZan(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getZan(), params, handler, 1, String.class);
    }

    public static void Listofquestions(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.listofquestions(), params, handler, 1, MyCommenBean.DataBean.class, loadingView);
    }

    public static void Listofquestions(Context context, RequestParams params, Handler handler) {
        // Same as the four-argument form with no loading view, so failures only toast.
        Listofquestions(context, params, handler, null);
    }

    public static void postaddStudyGroup(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getaddStudyGroupurl(), params, handler, 1, AddStudyGroupBean.DataBean.class, loadingView);
    }

    public static void postaddStudyGroup(Context context, RequestParams params, Handler handler) {
        // Same request without a loading view.
        postaddStudyGroup(context, params, handler, null);
    }

    public static void postAnswer(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.postAnswer(), params, handler, 1, ListAnswerbean.DataBean.class);
    }

    public static void postAnswerDetails(Context context, RequestParams params, Handler handler, LoadingView loadingView) {
        post(context, PathUtils.getAnswerDetails(), params, handler, 1, AnswerDetailsBean.DataBean.class, loadingView);
    }

    public static void postAnswerDetails(Context context, RequestParams params, Handler handler) {
        // Same request without a loading view.
        postAnswerDetails(context, params, handler, null);
    }

    public static void postAnswerurl(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.postAnswerurl(), params, handler, 1, null);
    }

    public static void postCommenlist(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.commenlist(), params, handler, 1, CommenlistBean.DataBean.class);
    }

    public static void postQuestion(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.postquestion(), params, handler, 1, PostedAnswerBean.DataBean.class);
    }

    public static void postRandomAnswerDetails(Context context, RequestParams params, Handler handler) {
        // Same address and bean as postAnswerDetails, also without a loading view.
        postAnswerDetails(context, params, handler, null);
    }

    public static void Research(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.research(), params, handler, 1, ResearchBean.DataBean.class);
    }

    public static void sendCommentMessage(Context context, RequestParams params, Handler handler) {
        post(context, PathUtils.getSendCommentMessage(), params, handler, 1, SendCommentBean.DataBean.class);
    }

    public static void sendCommentSendMessage(Context context, RequestParams params, Handler handler) {
        // Same address as sendCommentMessage, parsed into DetailsSendCommentBean.DataBean.
        post(context, PathUtils.getSendCommentMessage(), params, handler, 1, DetailsSendCommentBean.DataBean.class);
    }
}
