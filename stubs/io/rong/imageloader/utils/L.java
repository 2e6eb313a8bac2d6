// Stand-in for the log helper of RongCloud's image loader (io.rong.imageloader.utils), part of a chat host that cannot be had here.
package io.rong.imageloader.utils;

import android.util.Log;

public final class L {

    public static void i(String message) {
        Log.i("ImageLoader", message);
    }
}
