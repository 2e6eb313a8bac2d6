package com.welrerio.iteacher.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvenia.imagepicker.loader.ImageLoader;
import com.welrerio.iteacher.R;

/**
 * The image picker's loader. path is a local file path or a web address; Glide reads both.
 */
public class GlideImageLoader implements ImageLoader {
    private transient Context mContext;

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        mContext = activity.getApplicationContext();
        Glide.with(activity)
                .load(path)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Nothing is cached before the first image is shown.
        if (mContext != null) {
            Glide.get(mContext).clearMemory();
        }
    }
}
