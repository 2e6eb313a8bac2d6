/*
 * Supplies the banner widget's image loader, handing each item's path and target view straight to
 * ImagGildeUtils.loadImageViewDiskCache with the context the banner passes in.
 */
package com.welrerio.iteacher.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.welrerio.iteacher.utils.ImagGildeUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageBanderLoader extends ImageLoader {
    private Activity mActivty;
    public GlideImageBanderLoader(Activity mActivty){
        this.mActivty=mActivty;
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
            ImagGildeUtils.loadImageViewDiskCache(context,path, imageView);
    }
}
