// Stand-in for the OkServer library: one download over HttpURLConnection to a file in the folder, on the download thread pool, resumable after a pause, with its listeners told on the main thread.
package com.lzy.okserver.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadTask implements Runnable {

    private static final long PROGRESS_INTERVAL = 300;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    /** Keeps the download in DownloadManager's lists. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** A listener with the same tag as one held replaces it. */
    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /** Queues the download, going on from where a pause or error left it; a finished one stays as it is. */
    public void start() {
        // This stub never checks that save() was called first, whereas OkServer's start() throws
        // IllegalStateException when the task is missing from OkDownload or DownloadManager.
        synchronized (this) {
            // A finished task returns here with no callback, whereas OkServer's start() tells its
            // listeners onFinish again when the file is still whole, or onError when it is not.
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.FINISH) {
                return;
            }
            progress.status = Progress.WAITING;
        }
        OkDownload.getInstance().getThreadPool().getExecutor().execute(this);
    }

    public void pause() {
        synchronized (this) {
            if (progress.status == Progress.WAITING) {
                OkDownload.getInstance().getThreadPool().getExecutor().remove(this);
            } else if (progress.status != Progress.LOADING) {
                return;
            }
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        postProgress();
    }

    /** Stops the download and forgets it; with deleteFile its file goes too. */
    public DownloadTask remove(boolean deleteFile) {
        pause();
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onRemove(progress);
                }
            }
        });
        return this;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            progress.status = Progress.LOADING;
        }
        // onStart is posted only once a pool thread picks the task up, whereas OkServer posts it
        // from start(), before the task waits in the queue.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onStart(progress);
                }
            }
        });
        HttpURLConnection connection = null;
        try {
            if (progress.filePath == null) {
                // The name comes only from the URL's last path segment, or else from the tag's
                // hash, whereas OkServer first looks for a file name in the response's
                // Content-Disposition header.
                String name = Uri.parse(progress.url).getLastPathSegment();
                progress.fileName = name == null || name.isEmpty() ? String.valueOf(progress.tag.hashCode()) : name;
                File folder = new File(progress.folder);
                folder.mkdirs();
                progress.filePath = new File(folder, progress.fileName).getAbsolutePath();
            }
            File file = new File(progress.filePath);
            long start = file.exists() && file.length() == progress.currentSize ? progress.currentSize : 0;
            connection = (HttpURLConnection) new URL(progress.url).openConnection();
            if (start > 0) {
                connection.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + progress.url);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                start = 0;
            }
            long length = connection.getContentLengthLong();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            long lastPost = SystemClock.elapsedRealtime();
            long lastSize = start;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buffer = new byte[8192];
                int read;
                while (progress.status == Progress.LOADING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    if (progress.totalSize > 0) {
                        progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    }
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastPost >= PROGRESS_INTERVAL) {
                        progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastPost);
                        lastPost = now;
                        lastSize = progress.currentSize;
                        postProgress();
                    }
                }
            }
            synchronized (this) {
                if (progress.status != Progress.LOADING) {
                    return;
                }
                progress.status = Progress.FINISH;
                progress.fraction = 1;
                progress.speed = 0;
                progress.totalSize = progress.currentSize;
            }
            postProgress();
            final File result = file;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listeners()) {
                        listener.onFinish(result, progress);
                    }
                }
            });
        } catch (final IOException e) {
            synchronized (this) {
                if (progress.status != Progress.LOADING) {
                    return;
                }
                progress.status = Progress.ERROR;
                progress.exception = e;
                progress.speed = 0;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadListener listener : listeners()) {
                        listener.onError(progress);
                    }
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private List<DownloadListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }
}
