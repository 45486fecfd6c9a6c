/*
 * Immutable outcome for onComplete: on success the task's reported info, on failure the requested
 * info.
 */
package com.download;

/**
 * 下载结果：是否成功及对应的下载信息
 */
public class DownloadResult {
    private final boolean success;
    private final DownloadInfo info;

    public DownloadResult(boolean success, DownloadInfo info) {
        this.success = success;
        this.info = info;
    }

    public boolean isSuccess() {
        return success;
    }
}
