/*
 * Maps a Context to directory paths on app-specific external storage, returning "" whenever the
 * platform reports a directory as unavailable. Derived paths build on the files directory or the
 * external cache directory, joined with the platform separator.
 */
package com.veltarel.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * app内不同类型文件的存储目录
 *
 */

public abstract class StoragePaths {
    /**
     * 获取files目录路径
     */
    public static String getFilesDirPath(Context context) {
        File file = context.getExternalFilesDir(null);
        return file == null ? "" : file.getPath();
    }

    /**
     * 获取downloads目录路径
     */
    public static String getDownloadsDirPath(Context context) {
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Only this path ends with a separator, so callers can append a file name directly.
        return file == null ? "" : file.getPath() + File.separator;
    }

    /**
     * 获取图片缓存目录
     */
    public static String getImageCachePath(Context context) {
        String filesDirPath = getFilesDirPath(context);
        // An empty files path gives "" here rather than a bare relative "/image_cache".
        return TextUtils.isEmpty(filesDirPath) ? "" : filesDirPath + File.separator + "image_cache";
    }

    /**
     * 获取external cache dir内的指定目录
     */
    public static String getExternalCachePath(String sub,
                                              Context context) {
        File file = context.getExternalCacheDir();
        // For sub "image_cache", the result is the external cache path followed by the separator
        // and image_cache.
        return file == null ? "" : file.getPath() + File.separator + sub;
    }
}
