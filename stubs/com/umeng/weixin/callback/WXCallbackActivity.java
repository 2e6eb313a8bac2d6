// Stand-in for UMeng share's WeChat callback screen (com.umeng.weixin.callback), part of a share and sign-in host that cannot be had here: no share or sign-in is under way, so it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
