// Stand-in for UMeng share's device holder (com.umeng.socialize.utils), part of a share and sign-in host that cannot be had here.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {

    /** The application context, set when UMShareAPI is first got. */
    public static Context context;
}
