/*
 * Prepares a LoadingView for a particular screen and puts it straight into the loading state. Each
 * static method runs the same fluent chain on the view it is given: empty, error and no-network
 * icons and texts, retry button labels, the loading text and the retry listener, then build(). It
 * then makes the view visible, sets STATE_LOADING and returns that same instance. The methods
 * differ only in the empty-state text, and loadingMyStudyList also in the empty icon; all other
 * resources are shared.
 */
package com.welrerio.iteacher.view.loading;

import android.content.Context;
import android.view.View;

import com.welrerio.iteacher.R;

public class LoadingViewOverwrite {
    private Context mContext;

    public LoadingViewOverwrite(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 加载页面
     */
    public static LoadingView loadingGlobal(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener) {
        // The empty state gets the generic empty icon and loading_nothing text with its button
        // disabled, while the error and no-network states both label their button with
        // loading_bt_retry; retryListener is handed to the view here, and build() is called only
        // after every with* setting is in place.
        mLoadingView.withEmptyIcon(R.mipmap.empty_data_state).withLoadEmptyText(R.string.loading_nothing).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        // Visibility is forced to VISIBLE on every call, so a view the caller had hidden after an
        // earlier load is shown again when the screen reloads.
        mLoadingView.setVisibility(View.VISIBLE);
        // Only STATE_LOADING is set here; switching to STATE_EMPTY, STATE_ERROR or STATE_NO_NET
        // once the data arrives or fails is left to the caller.
        mLoadingView.setState(LoadingState.STATE_LOADING);
        // The argument itself is returned, not a new view, so the caller may keep using either
        // reference; a null argument fails with a NullPointerException at the first with* call.
        return mLoadingView;
    }

    /**
     * 加载页面 -- 我的关注
     */
    public static LoadingView loadingMyAttention(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener) {
        // Same chain as loadingGlobal, with not_attention_anyone as the empty text.
        mLoadingView.withEmptyIcon(R.mipmap.empty_data_state).withLoadEmptyText(R.string.not_attention_anyone).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
        return mLoadingView;
    }

    /**
     * 加载页面 -- 老师关注
     */
    public static LoadingView loadingTeacherAttention(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener) {
        // Identical to loadingMyAttention except that the empty text is not_attention_teacher.
        mLoadingView.withEmptyIcon(R.mipmap.empty_data_state).withLoadEmptyText(R.string.not_attention_teacher).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
        return mLoadingView;
    }




    /**
     * 我的班级页面加载信息处理
     */
    public static LoadingView loadingMyClass(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener) {
        // Only the empty text, not_myclass_teacher, differs from loadingGlobal.
        mLoadingView.withEmptyIcon(R.mipmap.empty_data_state).withLoadEmptyText(R.string.not_myclass_teacher).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
        return mLoadingView;
    }

    /**
     * 我的收藏页面加载信息处理
     */
    public static LoadingView loadingMyCollection(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener) {
        // Empty text is not_mycollection_teacher; everything else matches loadingGlobal.
        mLoadingView.withEmptyIcon(R.mipmap.empty_data_state).withLoadEmptyText(R.string.not_mycollection_teacher).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
        return mLoadingView;
    }

    /**
     * 教研模块课程加载信息处理
     */
    public static LoadingView loadingTeacherModelCourse(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener) {
        // Uses not_teacher_model_course_list for the empty text; all other settings match
        // loadingGlobal.
        mLoadingView.withEmptyIcon(R.mipmap.empty_data_state).withLoadEmptyText(R.string.not_teacher_model_course_list).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
        return mLoadingView;
    }

    /**
     * 加载页面 -- 我关注的老师
     */
    public static LoadingView loadingMyTeacherAttention(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener) {
        // Empty text is not_teacher_anyone, as opposed to the not_attention_teacher used by
        // loadingTeacherAttention.
        mLoadingView.withEmptyIcon(R.mipmap.empty_data_state).withLoadEmptyText(R.string.not_teacher_anyone).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
        return mLoadingView;
    }

    /**
     * 通讯录页面加载信息处理
     */
    public static LoadingView loadingContact(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener) {
        // Empty text is not_contact; the rest of the chain is unchanged.
        mLoadingView.withEmptyIcon(R.mipmap.empty_data_state).withLoadEmptyText(R.string.not_contact).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
        return mLoadingView;
    }

    /**
     * 我的课程加载信息处理
     * @param empty 空数据时显示的文字资源
     */
    public static LoadingView loadingMyStudyList(LoadingView mLoadingView, LoadingView.OnRetryListener retryListener,int  empty) {
        // Unlike the other methods, the empty icon is kecheng_data_state3x and the empty text
        // comes from the caller's empty argument. That argument must be a string resource id,
        // since it reaches withLoadEmptyText just as the R.string constants do elsewhere; for
        // example, passing R.string.loading_nothing gives the global empty text with this icon.
        mLoadingView.withEmptyIcon(R.mipmap.kecheng_data_state3x).withLoadEmptyText(empty).withBtnEmptyEnnable(false).withErrorIco(R.mipmap.loading_fail_state).withLoadErrorText(R.string.loading_fail).withBtnErrorText(R.string.loading_bt_retry).withLoadNoNetworkText(R.string.loading_network).withNoNetIcon(R.mipmap.network_data_state3x).withBtnNoNetText(R.string.loading_bt_retry).withLoadingText(R.string.loading_loading).withOnRetryListener(retryListener)
                .build();
        // Visibility and initial state are handled exactly as in loadingGlobal.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
        return mLoadingView;
    }




}
