/*
 * Mutable holder of one download; the saved file's path is dirPath, a separator, then fileName.
 */
package com.download;

/**
 * 下载信息：地址、文件名与保存目录
 */
public class DownloadInfo {
    public String url;
    public String fileName;
    public String dirPath;

    public DownloadInfo(String url, String fileName, String dirPath) {
        this.url = url;
        this.fileName = fileName;
        this.dirPath = dirPath;
    }
}
