/*
 * Implemented by DownloadThread so callers can poll byte counts while it runs.
 */
package com.download;

/**
 * 下载进度：已下载与总字节数（总数未知时为0）
 */
public interface DownloadProgress {
    long getCurrentLength();

    long getTotalLength();
}
