/*
 * Keeps one download task per URL in a map guarded by this instance's lock. A new download for a
 * URL stops and replaces the earlier task, and a task's success or failure callback removes it
 * only while it is still the mapped one. The single instance holds the application context, or the
 * given context when that is null, and takes the latest caller's context on each getInstance call.
 * Listener calls are forwarded: onStart before the task starts, onProgress with the byte count,
 * and onComplete on each success or failure report.
 */
package com.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理：每个地址一个下载任务
 */
public class DownloadManager {

    private static DownloadManager instance;

    private Context context;
    private final Map<String, DownloadTask> tasks = new HashMap<>();

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        // Falls back to the given context when there is no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new DownloadManager(appContext);
        }
        // Reassigned on every call, so tasks created later use the latest context.
        instance.context = appContext;
        return instance;
    }

    /**
     * 准备下载：同一地址已有其他文件名（旧版本）的任务时将其停止并移除
     */
    public synchronized void prepare(String url, String fileName) {
        DownloadTask task = tasks.get(url);
        // Only a different file name counts as stale; the same URL and name keeps its task
        // running.
        if (task != null && !task.info.fileName.equals(fileName)) {
            task.cancel();
            tasks.remove(url);
        }
    }

    /**
     * 下载到 dir/fileName；同一地址已有任务时先停止它，新任务从已记录的位置续传。
     *
     * @param notifyMode 通知栏效果。0：无，1：普通
     */
    public synchronized void download(final String url, String fileName, String dir, int notifyMode,
                                      final DownloadListener listener) {
        // Removing before creating keeps at most one task per URL; if the stopped task still
        // reports, complete finds another task mapped and leaves the map alone.
        DownloadTask old = tasks.remove(url);
        if (old != null) {
            old.cancel();
        }
        final DownloadInfo info = new DownloadInfo(url, fileName, dir);
        // One-element array lets the anonymous listener refer to the task it is built with.
        final DownloadTask[] holder = new DownloadTask[1];
        DownloadTask task = new DownloadTask(context, info, url.hashCode(), notifyMode, false,
                new Downloader.DownloadListener() {
                    @Override
                    public void onProgress(long progress, DownloadProgress downloadProgress) {
                        if (listener != null) {
                            // Forwards bytes so far rather than the percent the task passes in.
                            listener.onProgress(downloadProgress.getCurrentLength(), downloadProgress);
                        }
                    }

                    @Override
                    public void onSuccess(DownloadInfo downloadInfo) {
                        complete(url, holder[0], new DownloadResult(true, downloadInfo), listener);
                    }

                    @Override
                    public void onFailure() {
                        // The failure callback carries no info, so the request's own info is
                        // reported.
                        complete(url, holder[0], new DownloadResult(false, info), listener);
                    }
                });
        // Filled before start, so every callback sees its own task.
        holder[0] = task;
        tasks.put(url, task);
        if (listener != null) {
            listener.onStart();
        }
        task.start();
    }

    private void complete(String url, DownloadTask task, DownloadResult result, DownloadListener listener) {
        synchronized (this) {
            // Identity check: a task replaced by a newer download for the same URL must not remove
            // its successor.
            if (tasks.get(url) == task) {
                tasks.remove(url);
            }
        }
        // The listener runs after the lock is released, so its work does not hold up other callers
        // of this manager.
        if (listener != null) {
            listener.onComplete(result);
        }
    }

    public interface DownloadListener {
        void onStart();

        /**
         * @param current bytes downloaded so far
         */
        void onProgress(long current, DownloadProgress progress);

        /**
         * Called once, on success or failure (see {@link DownloadResult#isSuccess()}).
         */
        void onComplete(DownloadResult result);
    }
}
