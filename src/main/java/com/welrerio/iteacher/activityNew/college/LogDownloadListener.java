/*
 * Each callback logs the task's url, its fraction or the finished file's path. Only finishing and
 * removal also post an event; start, progress and error post nothing, so an error alone does not
 * trigger a recount.
 */
package com.welrerio.iteacher.activityNew.college;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.welrerio.iteacher.messageEvent.DownloadingEvent;
import com.welrerio.iteacher.utils.LogUtils;

import java.io.File;

import io.rong.eventbus.EventBus;

/**
 * Registered on every lesson queued for caching: logs how it goes, and when one finishes or is
 * removed posts DownloadingEvent "100" so the cache list counts again.
 */
public class LogDownloadListener extends DownloadListener {

    /**
     * The tag names this listener within a task, and a task can unregister a listener by that same
     * name.
     */
    public LogDownloadListener() {
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        LogUtils.i("onStart: " + progress.url);
    }

    @Override
    public void onProgress(Progress progress) {
        LogUtils.i("onProgress: " + progress.url + " " + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        LogUtils.i("onError: " + progress.url);
        // A failed task may carry no exception, so the stack trace is printed only when there is
        // one.
        if (progress.exception != null) {
            progress.exception.printStackTrace();
        }
    }

    @Override
    public void onFinish(File file, Progress progress) {
        LogUtils.i("onFinish: " + file.getAbsolutePath());
        EventBus.getDefault().post(new DownloadingEvent("100"));
    }

    @Override
    public void onRemove(Progress progress) {
        LogUtils.i("onRemove: " + progress.url);
        EventBus.getDefault().post(new DownloadingEvent("100"));
    }
}
