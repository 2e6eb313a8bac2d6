package com.welrerio.iteacher.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welrerio.iteacher.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Glide loading in the forms the lists use; every form keeps the image in the disk cache.
 */
public class ImagGildeUtils {

    /**
     * With the default picture while loading and on error.
     */
    public static void loadImageViewDiskCache(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_image).error(R.mipmap.default_image).crossFade().into(imageView);
    }

    /**
     * As a still bitmap (a gif shows its first frame).
     */
    public static void loadImageViewDiskCacheBitmap(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(imageView);
    }

    /**
     * Without a placeholder: the view keeps what it shows until the image arrives.
     */
    public static void loadImageViewDiskCacheNoTh(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Cut to a circle, for avatars.
     */
    public static void loadImageViewCropCircleTransformation(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.geren_moren).error(R.mipmap.geren_moren)
                .bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }
}
