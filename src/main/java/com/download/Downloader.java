/*
 * Holds only the callback interface a download task reports progress, success and failure through;
 * cannot be instantiated.
 */
package com.download;

/**
 * 下载回调定义
 */
public final class Downloader {
    private Downloader() {
    }

    public interface DownloadListener {
        /**
         * @param progress percent done, 0-100
         */
        void onProgress(long progress, DownloadProgress downloadProgress);

        void onSuccess(DownloadInfo info);

        void onFailure();
    }
}
