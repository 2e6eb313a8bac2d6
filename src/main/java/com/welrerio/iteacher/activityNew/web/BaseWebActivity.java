/*
 * Hosts a full-screen AgentWeb page inside the layout's container and routes link taps by their
 * scheme. initCustomView binds the views, builds the AgentWeb with the client callbacks held in
 * the fields, loads getUrl() and adds a backdrop label behind the page. shouldOverrideUrlLoading
 * sends app-scheme links to WebURLUtils, phone links through a confirm dialog, sms and mailto
 * links to outside apps, and loads every other link in the same WebView. Activity results,
 * lifecycle calls and key presses are passed on to mAgentWeb, so it must be built in
 * initCustomView before those callbacks run.
 */
package com.welrerio.iteacher.activityNew.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.WebURLUtils;

public class BaseWebActivity extends BaseActivityNew {

    @BindView(R.id.container)
    LinearLayout mLinearLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    protected AgentWeb mAgentWeb;
    /**
     * Holds the phone link last tapped, prefix included, so the dialog's dial button can build its
     * intent after callPhone has returned.
     */
    private String urlpath;


    /**
     * Created on the first phone link and reused afterwards, so its button labels and heading are
     * set only once.
     */
    private UniversalDialog dialog;

    private WebViewClient mWebViewClient = new WebViewClient() {

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.i("url--" + url);
            if (url.startsWith("iteacherapp")) {
                WebURLUtils.openUrl(url, BaseWebActivity.this);
            } else if (url.startsWith("tel")) {
                urlpath = url;
                callPhone();
            } else if (url.startsWith("sms")) {
                sendSmsWithNumber(url);
            } else if (url.startsWith("mailto")) {
                sendEmail(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    /**
     * Copies each title the page reports into the header; the null check skips titles that arrive
     * while the header view is not bound.
     */
    private ChromeClientCallbackManager.ReceivedTitleCallback mCallback = new ChromeClientCallbackManager.ReceivedTitleCallback() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (txtTitle != null) {
                txtTitle.setText(title);
            }
        }
    };
    @Override
    protected void settingInfo() {
        // Asks for full screen and a transparent status bar through fields inherited from
        // BaseActivityNew.
        supportFullScreen = true;
        isWindowStatusBarTransparent = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_web);
        // Binding must follow setXsContentView so that mLinearLayout exists when it is passed as
        // the AgentWeb parent below.
        ButterKnife.bind(this);
        // The -1, -1 layout params equal MATCH_PARENT, so the page fills the container. getUrl()
        // is called here, so a subclass override picks the first page.
        mAgentWeb = AgentWeb.with(this)//  传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//  传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ，那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setReceivedTitleCallback(mCallback) //设置 Web 页面的 title 回调
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setWebLayout(new WebLayout(this))
                .createAgentWeb()
                .ready()
                .go(getUrl());

        // 添加背景
        addBGChild((FrameLayout) mAgentWeb.getWebCreator().getGroup());
    }

    @Override
    protected void initCustomData() {
    }


    /**
     * Asks before dialing. The title drops the first four characters of urlpath, the "tel:"
     * prefix, so "tel:12345" is shown as 12345. Cancel only dismisses, and dial dismisses and then
     * calls call().
     */
    private void callPhone() {
        if (dialog == null) {
            dialog = new UniversalDialog(this, new CallBackDetailListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()) {
                        case R.id.txt_canle_dilogSearch:
                            dialog.dismiss();
                            break;
                        case R.id.txt_supei_dilogSearch:
                            dialog.dismiss();
                            call();
                            break;
                    }
                }
            });
            dialog.show();
            dialog.setLeft("取消");
            dialog.setRight("拨打");
            dialog.setBiaoti("电话");
        } else {
            dialog.show();
        }
        dialog.setTitle("电话:" + urlpath.substring(4));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so the
     * user still confirms there.
     */
    private void call() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlpath));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Hands the sms link to an app that can send it; if none is installed, the tap is only logged
     * and the page stays as it is.
     */
    public void sendSmsWithNumber(String url) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            LogUtils.i("no activity for url--" + url);
        }
    }
    /**
     * Same as sendSmsWithNumber for mailto links: no mail app means only a log line.
     */
    private void sendEmail(String url) {
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse(url));
        try {
            startActivity(data);
        } catch (ActivityNotFoundException e) {
            LogUtils.i("no activity for url--" + url);
        }
    }

    /**
     * Start page loaded once in initCustomView; subclasses override this to open another page.
     */
    public String getUrl() {
        return "http://m.app.example";
    }

    /**
     * Gives the web container a dark background and a centered label. Index 0 puts the label
     * beneath the page, so the page draws over it.
     */
    protected void addBGChild(FrameLayout mFrameLayout) {
        TextView mTextView = new TextView(mFrameLayout.getContext());
        mTextView.setText("示例·webapp");
        mTextView.setTextSize(16f);
        mTextView.setTextColor(Color.parseColor("#727779"));
        mFrameLayout.setBackgroundColor(Color.parseColor("#272b2d"));
        FrameLayout.LayoutParams mFlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlp.gravity = Gravity.CENTER_HORIZONTAL;
        float scale = mFrameLayout.getContext().getResources().getDisplayMetrics().density;
        // Converts 15dp to pixels with rounding: at density 2.0, 15 * 2.0 + 0.5 = 30.5, cast to
        // 30.
        mFlp.topMargin = (int) (15 * scale + 0.5f);
        mFrameLayout.addView(mTextView, 0, mFlp);
    }

    @OnClick(R.id.txt_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "result:" + requestCode + " result:" + resultCode);

        // Lets AgentWeb finish any file pick a page started, before the base class sees the
        // result.
        mAgentWeb.uploadFileResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // The web view is resumed before the base class and paused before it, while on destroy the
        // base class runs first.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb consumes the key, the activity's default handling is skipped; otherwise the
        // key falls through to super.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

}
