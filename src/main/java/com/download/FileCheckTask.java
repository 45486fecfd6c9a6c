/*
 * Prepares a download target before resuming: it creates the parent directory and discards a local
 * file that cannot be resumed. A local file whose size differs from the remote size is deleted
 * only when no ".position" file marks it as partial. The remote size comes from a HEAD request in
 * getRemoteFileLength. Any exception in run is swallowed.
 */
package com.download;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.ellalix.log.Logger;

public class FileCheckTask implements Runnable {

    private DownloadInfo info;

    public FileCheckTask(DownloadInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        try {
            String posPath = info.dirPath + File.separator + info.fileName + ".position";
            String apkPath = info.dirPath + File.separator + info.fileName;
            File apkFile = new File(apkPath);
            File posFile = new File(posPath);
            //判断目录是否存在
            if (!apkFile.getParentFile().exists()) {
                apkFile.getParentFile().mkdirs();
            }
            //检查本地和网络file是否一致，一致才续传(这里加上posfile的标识加以区分)；取不到网络大小(-1、-2)时不删
            int remoteLength;
            // The HEAD request is sent only if the local file exists. Example: a local file of
            // 1000000 bytes, a remote size of 2000000 and no .position file mean the file is
            // deleted and the download starts over. An equal size, or a negative (unknown) remote
            // length, keeps the file.
            if (apkFile.exists() && (remoteLength = getRemoteFileLength()) >= 0 && apkFile.length() != remoteLength) {
                //不一致且找不到posFile时删除已下载的部分
                if (!posFile.exists()) {
                    apkFile.delete();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取网络apk的文件大小
     */
    private int getRemoteFileLength() {
        // Returns the Content-Length for status 200 or 206, -2 for any other status code, and -1
        // when the request throws; getContentLength itself returns -1 when the header is missing.
        int result = -1;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(info.url);
            conn = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set; a HEAD request fetches the headers without the
            // body.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("HEAD");
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) {
                if (code >= 400) {
                    Logger.debug("Error Code: " + code);
                    return -2;
                } else {
                    //此result即为网络apk文件大小
                    result = conn.getContentLength();
                    Logger.debug("FileLength: " + result);
                }
            } else {
                Logger.debug("Error Code: " + code);
                return -2;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }
}
