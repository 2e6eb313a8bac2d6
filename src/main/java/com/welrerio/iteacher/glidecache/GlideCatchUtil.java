package com.welrerio.iteacher.glidecache;

import com.bumptech.glide.Glide;
import com.welrerio.iteacher.MyApplicaton;

import java.io.File;

/**
 * Size and clearing of Glide's image cache, the folder GlideCatchConfig names in the app's cache
 * directory (MyApplicaton sets Glide up with it).
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;

    public static GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    private File getCacheDir() {
        return new File(MyApplicaton.getInstance().getCacheDir(), GlideCatchConfig.GLIDE_CARCH_DIR);
    }

    /**
     * Bytes held in the disk cache.
     */
    public long getSize() {
        return getFolderSize(getCacheDir());
    }

    /**
     * The disk cache size for display, e.g. "0.0Byte", "12.50KB", "3.20MB".
     */
    public String getCacheSize() {
        double size = getSize();
        if (size < 1024) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = -1;
        do {
            size /= 1024;
            unit++;
        } while (size >= 1024 && unit < units.length - 1);
        return String.format("%.2f%s", size, units[unit]);
    }

    /**
     * Clears the memory cache now (main thread) and the disk cache on a worker thread, as Glide
     * requires.
     */
    public void clearall() {
        final Glide glide = Glide.get(MyApplicaton.getInstance());
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
