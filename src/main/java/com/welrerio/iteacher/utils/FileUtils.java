package com.welrerio.iteacher.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Local files the app writes: saveDir is the app's folder on external storage, and bitmapPath,
 * inside it, holds the pictures saveFile writes (video frames, thumbnails).
 */
public class FileUtils {

    public static String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shanxiangiteacher/";

    public static String bitmapPath = saveDir + "bitmap/";

    /**
     * Writes the bitmap as bitmapPath/name.jpg and returns that path, or null when it cannot be
     * written.
     */
    public static String saveFile(Bitmap bitmap, String name) {
        File dir = new File(bitmapPath);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void recursionDeleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                recursionDeleteFile(child);
            }
        }
        file.delete();
    }
}
