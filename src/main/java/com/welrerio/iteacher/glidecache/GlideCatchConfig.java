/*
 * Holds the disk cache size and directory name used for image caching.
 */
package com.welrerio.iteacher.glidecache;

public class GlideCatchConfig {

    // 默认磁盘缓存大小
    public static final int GLIDE_CATCH_SIZE = 150000000;

    // 缓存路径
    public static final String GLIDE_CARCH_DIR = "image_catch";

}
