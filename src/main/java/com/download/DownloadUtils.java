/*
 * Resolves the app's external Downloads directory and its temp subfolder when the class loads. It
 * also launches the package installer for a downloaded file. A download counts as complete when
 * the file exists and its ".position" sidecar does not. AppContext.init must run before this class
 * is first used.
 */
package com.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Description :下載帮助类
 */
public class DownloadUtils {
    public static final String downloadDir =
            AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();

    public static final String tempDir =
            AppContext.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).
                    getPath() + File.separator + "temp";

    public static void installApk(Context context, String filePath) {
        Uri uri = FileUriHelper.getUriForFile(context, new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N the Uri is a FileProvider content Uri, so the installer needs these
        // grants to read it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 指定文件是否已下载完
     *
     * @return true表示当前文件已下载完成
     */
    public static boolean isDownloadComplete(String dir, String fileName) {
        File file = new File(dir + "/" + fileName);
        // A ".position" file next to the target marks a download still in progress.
        File progFile = new File(dir + "/" + fileName + ".position");
        return file.exists() && !progFile.exists();//这里存在风险，有可能一些非法操作只留下.position文件而没有fileName文件
    }

    /**
     * 指定文件是否已下载完
     *
     * @return true表示当前文件已下载完成
     */
    public static boolean isDownloaded(String fileName) {
        return isDownloadComplete(downloadDir, fileName);
    }


}
