// Stand-in for UMeng share's Weibo callback screen (com.umeng.socialize.media), part of a share host that cannot be had here: no share is under way, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
