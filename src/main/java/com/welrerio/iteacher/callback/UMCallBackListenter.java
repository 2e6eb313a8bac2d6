/*
 * Share listener that shows a loading dialog when sharing starts. On success, error or cancel it
 * shows a matching toast and dismisses that dialog. The dialog is created once per listener and
 * reused on later starts.
 */
package com.welrerio.iteacher.callback;

import android.app.Activity;
import android.app.Dialog;

import com.welrerio.iteacher.utils.OtherUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMCallBackListenter implements UMShareListener{
    private Activity activity;
    private Dialog loadingDialog = null;

    public UMCallBackListenter(Activity mActivity){
        activity = mActivity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        //分享开始的回调
        try {
            // The dialog is built on the first start, and a later start reshows the same instance.
            // Any failure while creating or showing it is printed and swallowed, so sharing still
            // goes on.
            if (loadingDialog == null) {
                loadingDialog = OtherUtils.loadingDateDialog(activity);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(true);
                loadingDialog.show();
            } else {
                loadingDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        OtherUtils.showToast("分享成功");
        // The null check covers a result that arrives when onStart never built the dialog or
        // failed to build it.
        if(loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        OtherUtils.showToast("分享失败");
        if(loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        OtherUtils.showToast("取消分享");
        if(loadingDialog != null) loadingDialog.dismiss();
    }
}
