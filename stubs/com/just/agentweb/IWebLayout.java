// Stand-in for the AgentWeb library: a layout of the caller's own that holds the WebView AgentWeb shows.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    /** The outer view placed in AgentWeb's frame. */
    V getLayout();

    /** The WebView inside getLayout(). */
    T getWebView();
}
