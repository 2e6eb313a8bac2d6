// Stand-in for the OkGo library: the state of one download (where it goes, how far it got, its status and the caller's two extras).
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** Share done, 0 to 1. */
    public float fraction;
    /** Bytes in all, -1 while unknown. */
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second. */
    public long speed;
    public int status = NONE;
    public Throwable exception;
    public Serializable extra1;
    public Serializable extra2;
}
