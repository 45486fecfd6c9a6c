/*
 * Downloads info.url to dirPath/fileName on its own thread, resuming from the offset stored in the
 * sibling .position file with an HTTP Range request. The position file marks an unfinished
 * download: it is written when writing starts, on stop, on failure after writing began and on
 * notifyProgress, and is deleted by finish. The handler gets 0 when data starts, then 2 or 1; a
 * failure before the response is accepted sends 1 without 0, and a stopped thread saves its
 * position and sends nothing more. Volatile counters let other threads poll progress meanwhile.
 */
package com.download;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ellalix.log.Logger;

/**
 * 下载线程：HTTP下载，断点记录在"文件名.position"中，下次从该位置续传。
 * 向handler发送 0：开始，1：失败，2：成功；被停止时不发送。
 */
public class DownloadThread extends Thread implements DownloadProgress {

    public volatile long totalLength;//0表示未知
    public volatile long currentLength;
    public volatile boolean stopped;

    private final DownloadInfo info;
    private final Handler handler;
    private final File file;
    private final File posFile;
    /**
     * Once set by finish, savePosition writes nothing, so a late notifyProgress cannot recreate
     * the position file.
     */
    private boolean completed;

    public DownloadThread(DownloadTask task, Handler handler) {
        this.info = task.info;
        this.handler = handler;
        file = new File(info.dirPath + File.separator + info.fileName);
        posFile = new File(info.dirPath + File.separator + info.fileName + ".position");
    }

    @Override
    public long getCurrentLength() {
        return currentLength;
    }

    @Override
    public long getTotalLength() {
        return totalLength;
    }

    @Override
    public void run() {
        //建目录，删除与服务器不一致且不可续传的文件
        new FileCheckTask(info).run();
        // Sends 0 then 2 without any request, so callers see the usual start and success sequence.
        if (file.exists() && !posFile.exists()) {//已下载完成
            totalLength = currentLength = file.length();
            finish();
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(2);
            return;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile out = null;
        try {
            // Never resumes past the bytes on disk: a saved position 5000 with a 4096-byte file
            // resumes at 4096.
            long start = Math.min(readPosition(), file.exists() ? file.length() : 0);
            conn = (HttpURLConnection) new URL(info.url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            if (start > 0) {
                conn.setRequestProperty("Range", "bytes=" + start + "-");
            }
            int code = conn.getResponseCode();
            // Only 200 and 206 pass; for example a 416 for a range past the end goes to the
            // failure path.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("Error Code: " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) {//服务器不支持续传，从头下载
                start = 0;
            }
            long length = conn.getContentLengthLong();
            // On a 206 Content-Length is only the rest, so start is added: start 4096 with 10000
            // remaining gives 14096; a missing length (-1) leaves the total at 0.
            totalLength = length < 0 ? 0 : start + length;
            currentLength = start;
            out = new RandomAccessFile(file, "rw");
            // Truncates anything past start, so on a 200 the file is emptied and rewritten from
            // byte 0.
            out.setLength(start);
            out.seek(start);
            // Written before any data, so a crash mid-download leaves the file marked unfinished
            // instead of looking complete.
            savePosition(start);
            handler.sendEmptyMessage(0);

            in = conn.getInputStream();
            byte[] buffer = new byte[8192];
            int len;
            // A stop ends the loop at the next buffer; a blocked read still waits up to the
            // 10-second read timeout.
            while (!stopped && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                currentLength += len;
            }
            if (stopped) {
                savePosition(currentLength);
                return;
            }
            // Checked only when the total is known; otherwise whatever arrived is taken as the
            // whole file.
            if (totalLength != 0 && currentLength != totalLength) {
                throw new IOException("Incomplete: " + currentLength + "/" + totalLength);
            }
            totalLength = currentLength;
            finish();
            handler.sendEmptyMessage(2);
        } catch (IOException e) {
            Logger.debug("Download failed: " + e);
            // A failure before the file was opened keeps the position saved earlier.
            if (out != null) {//已开始写入，记录续传位置
                savePosition(currentLength);
            }
            // An I/O error caused by a stop still sends nothing.
            if (!stopped) {
                handler.sendEmptyMessage(1);
            }
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * 记录当前进度到.position文件，进程中断后可从此处续传
     */
    public void notifyProgress() {
        savePosition(currentLength);
    }

    /**
     * Shares the lock with savePosition, so no save can recreate the position file after this
     * deletes it.
     */
    private synchronized void finish() {
        completed = true;
        posFile.delete();
    }

    private synchronized void savePosition(long position) {
        if (completed) {
            return;
        }
        try (FileWriter writer = new FileWriter(posFile)) {
            writer.write(String.valueOf(position));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private long readPosition() {
        if (!posFile.exists()) {
            return 0;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(posFile))) {
            // An empty, unreadable or non-numeric file counts as 0 and restarts from the
            // beginning.
            return Long.parseLong(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
