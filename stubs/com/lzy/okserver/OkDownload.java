// Stand-in for the OkServer library: the download manager, holding one task per tag, the folder files go to and the thread pool they run on.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download" + File.separator;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task for this tag: the one already held, or a new one for the request's URL. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.getTask(tag);
        if (task == null) {
            Progress progress = new Progress();
            progress.tag = tag;
            // Only the URL is kept from the request, whereas OkServer's task holds the whole
            // request and sends it through OkGo with its headers and parameters.
            progress.url = request.getUrl();
            progress.folder = INSTANCE.folder;
            task = new DownloadTask(progress);
            INSTANCE.putTask(task);
        }
        return task;
    }

    /** The tasks for saved downloads, made anew for those no task holds. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = INSTANCE.getTask(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.putTask(task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    public synchronized DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    private synchronized void putTask(DownloadTask task) {
        taskMap.put(task.progress.tag, task);
    }

    public synchronized void removeTask(String tag) {
        taskMap.remove(tag);
    }

    private synchronized List<DownloadTask> tasks() {
        return new ArrayList<>(taskMap.values());
    }

    public void startAll() {
        for (DownloadTask task : tasks()) {
            task.start();
        }
    }

    public void pauseAll() {
        for (DownloadTask task : tasks()) {
            task.pause();
        }
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.getExecutor().addOnAllTaskEndListener(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        threadPool.getExecutor().removeOnAllTaskEndListener(listener);
    }
}
