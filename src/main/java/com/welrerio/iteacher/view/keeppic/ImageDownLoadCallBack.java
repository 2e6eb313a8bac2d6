/*
 * Receives the outcome of an image download: a saved file, a bitmap, or failure.
 */
package com.welrerio.iteacher.view.keeppic;

import android.graphics.Bitmap;

import java.io.File;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);
    void onDownLoadSuccess(Bitmap bitmap);
    void onDownLoadFailed();
}
