/*
 * Reads image and video media from the device and measures bitmap shape. The image listing queries
 * MediaStore once and turns each row into a PicShowBean holding only the file path. The video
 * helpers build a frame-grabbing retriever by reflection and release it once it exists. The
 * methods share no state and need no call order.
 */
package com.welrerio.iteacher.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.bean.PicShowBean;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ImgeUtils {

    //得到手机上所有图片的List
    public static List<PicShowBean> getImgeAll() {
        List<PicShowBean> imgeBeanList = new ArrayList<>();

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = MyApplicaton.getInstance().getContentResolver();
        // 只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + " in(?, ?)",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        // A null cursor, which the resolver can return when the query cannot run, yields an empty
        // list rather than null.
        if (mCursor == null) {
            return imgeBeanList;
        }
        // The DATA column holds the file path; its index is looked up once and reused for every
        // row.
        int dataIndex = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);

        while (mCursor.moveToNext()) {
            // 获取图片的路径
            String path = mCursor.getString(dataIndex);
            // 获取该图片的父路径名
            File parentFile = new File(path).getParentFile();
            // Paths with no parent directory are skipped, so they never appear in the result.
            if (parentFile == null) {
                continue;
            }
            PicShowBean imgeBean = new PicShowBean();
            imgeBean.setImg(path);
            imgeBeanList.add(imgeBean);
        }//end while
        mCursor.close();

        return imgeBeanList;
    }

    /**
     * Returns the frame the retriever picks for the video at uri, or null when any reflective step
     * or the frame grab throws.
     */
    public static Bitmap getVideoFirstFrame(Context ctx, Uri uri) {
        Bitmap bmp = null;
        Object metaRetriever = null;
        String className = "android.media.MediaMetadataRetriever";
        boolean isStandardApi = false;
        Method release = null;
        try {
            metaRetriever = Class.forName(className).newInstance();
            release = Class.forName(className).getMethod("release");
            // Set only after both the instance and its release method exist, so the finally block
            // releases only a retriever that was created.
            isStandardApi = true;
            Method setDataSource = Class.forName(className).getMethod(
                    "setDataSource", Context.class, Uri.class);
            setDataSource.invoke(metaRetriever, ctx, uri);
            Method getFrameAtTime = Class.forName(className).getMethod(
                    "getFrameAtTime");
            bmp = (Bitmap) getFrameAtTime.invoke(metaRetriever);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (isStandardApi) {
                try {
                    release.invoke(metaRetriever);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return bmp;
    }

    public static Bitmap getBitmap(Context context, String mVideoUri) {
        return getVideoFirstFrame(context, Uri.parse(mVideoUri));
    }


    /**
     * Integer division truncates the height-to-width ratio: 1080x9720 gives 9 and counts as long,
     * while 1080x9000 gives 8 and does not; a zero width throws ArithmeticException.
     */
    public static boolean isLongImage(Bitmap bitmap) {

        int height1 = bitmap.getHeight() / bitmap.getWidth();
        return height1 >= 9;
    }


}
