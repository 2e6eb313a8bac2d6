package com.welrerio.iteacher.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.callback.UMCallBackListenter;

/**
 * Bottom dialog with the share choices plus a line for collecting and reporting the content. Like
 * ShareDialogOnly, the constructor keeps the context and content in static fields and the static
 * methods work on the last one made.
 */
public class ShareDialog {
    private static Context mContext;
    private static ShareBean mShareBean;
    private static Dialog mDialog;

    public ShareDialog(Context context, ShareBean shareBean) {
        mContext = context;
        mShareBean = shareBean;
    }

    /**
     * @param isCollection "0" when not collected yet
     * @param collectClick  runs for "收藏"/"取消收藏"
     * @param tipOffClick   runs for "举报"
     * The two listeners close the dialog themselves, through dismissDialog().
     */
    public static void showShareDialog(String isCollection, View.OnClickListener collectClick, View.OnClickListener tipOffClick) {
        View.OnClickListener[] clicks = new View.OnClickListener[ShareDialogOnly.PLATFORMS.length];
        for (int i = 0; i < clicks.length; i++) {
            final SHARE_MEDIA platform = ShareDialogOnly.PLATFORMS[i];
            clicks[i] = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    ShareDialogOnly.share(mContext, mShareBean, platform, new UMCallBackListenter((Activity) mContext));
                }
            };
        }
        LinearLayout content = ShareDialogOnly.column(mContext);
        content.addView(ShareDialogOnly.row(mContext, ShareDialogOnly.PLATFORM_NAMES, clicks));
        content.addView(ShareDialogOnly.row(mContext,
                new String[]{"0".equals(isCollection) ? "收藏" : "取消收藏", "举报"},
                new View.OnClickListener[]{collectClick, tipOffClick}));
        mDialog = ShareDialogOnly.showBottom(mContext, content);
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
