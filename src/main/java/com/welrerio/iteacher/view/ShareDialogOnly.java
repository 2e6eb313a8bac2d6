/*
 * Builds a bottom share sheet from plain views and passes the chosen platform to the UMeng
 * ShareAction as a web page. The constructor fills static fields that showShareDialog reads later,
 * so a constructor call must come first and the newest instance wins. The context must be an
 * Activity, because it is cast for both the callback and the share. ShareDialog builds its own
 * sheet from the package-visible helpers column, row, showBottom and share and from the two
 * platform arrays.
 */
package com.welrerio.iteacher.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.callback.UMCallBackListenter;

/**
 * Bottom dialog with the share choices only. The constructor keeps the context and content in
 * static fields, and the static showShareDialog() opens the dialog for the last one made.
 */
public class ShareDialogOnly {
    /**
     * Runs parallel to PLATFORMS: the label at index i shares to the platform at the same index,
     * so both arrays must keep the same length and order.
     */
    static final String[] PLATFORM_NAMES = {"微信", "朋友圈", "QQ"};
    static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};
    private static Context mContext;
    private static ShareBean mShareBean;
    private static boolean isCallback;
    private static boolean isSuccess;
    private static ShareClick mShareClick;
    private static Dialog mDialog;

    public ShareDialogOnly(Context context, ShareBean shareBean) {
        this(context, shareBean, false, false);
    }

    /**
     * @param isCallback tell the ShareClick listener about the share
     * @param isSuccess  only once the platform reports it done, instead of as soon as one is chosen
     */
    public ShareDialogOnly(Context context, ShareBean shareBean, boolean isCallback, boolean isSuccess) {
        mContext = context;
        mShareBean = shareBean;
        ShareDialogOnly.isCallback = isCallback;
        ShareDialogOnly.isSuccess = isSuccess;
    }

    public static void setonItemClickListenter(ShareClick shareClick) {
        mShareClick = shareClick;
    }

    public static void showShareDialog() {
        View.OnClickListener[] clicks = new View.OnClickListener[PLATFORMS.length];
        for (int i = 0; i < PLATFORMS.length; i++) {
            final SHARE_MEDIA platform = PLATFORMS[i];
            clicks[i] = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before sharing starts, whatever the result.
                    mDialog.dismiss();
                    // The callback extends UMCallBackListenter and adds the ShareClick notice
                    // after its own onResult, but only in the wait-for-success mode.
                    share(mContext, mShareBean, platform, new UMCallBackListenter((Activity) mContext) {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            super.onResult(platform);
                            if (isCallback && isSuccess && mShareClick != null) {
                                mShareClick.onItemClickListenter();
                            }
                        }
                    });
                    // In notify-on-choice mode the listener runs right after the share starts,
                    // without waiting for the platform.
                    if (isCallback && !isSuccess && mShareClick != null) {
                        mShareClick.onItemClickListenter();
                    }
                }
            };
        }
        LinearLayout content = column(mContext);
        content.addView(row(mContext, PLATFORM_NAMES, clicks));
        mDialog = showBottom(mContext, content);
    }

    /**
     * Shares the content as a web page: title, description, address and, when there is one, the
     * picture as thumbnail.
     */
    static void share(Context context, ShareBean bean, SHARE_MEDIA platform, UMShareListener listener) {
        UMWeb web = new UMWeb(bean.getUrl());
        web.setTitle(bean.getTitle());
        web.setDescription(bean.getDescription());
        // No thumbnail is attached when the picture address is null or empty.
        if (!TextUtils.isEmpty(bean.getImageUrl())) {
            web.setThumb(new UMImage(context, bean.getImageUrl()));
        }
        new ShareAction((Activity) context).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }

    /**
     * Returns a vertical white container whose first child is the "分享到" title. Callers add their
     * rows after it, and showBottom appends the cancel line last. The padding values are raw
     * pixels.
     */
    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("分享到");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 10);
        layout.addView(title);
        return layout;
    }

    /**
     * One line of equal-width text choices.
     */
    static LinearLayout row(Context context, String[] names, View.OnClickListener[] clicks) {
        LinearLayout row = new LinearLayout(context);
        // clicks must hold at least names.length entries. Each item has width 0 and weight 1, so
        // the line is split evenly among the choices.
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(context);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 40, 0, 40);
            item.setOnClickListener(clicks[i]);
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    /**
     * Adds a "取消" line under the content and shows it at the bottom of the screen.
     */
    static Dialog showBottom(Context context, LinearLayout content) {
        // It is final so the cancel listener can close this same dialog.
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 30, 0, 30);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(cancel);
        // The window is set up after setContentView so the sheet spans the full width at the
        // bottom edge. A tap outside the sheet also closes it.
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Receives the notice that the isCallback and isSuccess flags arrange. It gets no arguments.
     */
    public interface ShareClick {
        void onItemClickListenter();
    }
}
