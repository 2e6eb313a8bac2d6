/*
 * Builds its view tree once, in the constructor, and returns the same two objects on every call,
 * so AgentWeb and any other caller share one WebView.
 */
package com.welrerio.iteacher.activityNew.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * The layout AgentWeb shows the page in: a frame holding the screen's WebView.
 */
public class WebLayout implements IWebLayout<WebView, FrameLayout> {

    private final FrameLayout mLayout;
    private final WebView mWebView;

    public WebLayout(Activity activity) {
        mLayout = new FrameLayout(activity);
        mWebView = new WebView(activity);
        // MATCH_PARENT in both directions makes the WebView fill the frame, and it is the frame's
        // only child.
        mLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public FrameLayout getLayout() {
        return mLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
