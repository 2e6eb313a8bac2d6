// Stand-in for UMeng analytics' page statistics (com.umeng.analytics): the served jar (7.5.3 with common 1.5.3) fails the
// JVM's bytecode verification under Robolectric, and its statistics server cannot be reached here, so nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
