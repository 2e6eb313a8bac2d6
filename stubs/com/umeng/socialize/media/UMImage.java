// Stand-in for UMeng share's image content (com.umeng.socialize.media), part of a share host that cannot be had here.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
