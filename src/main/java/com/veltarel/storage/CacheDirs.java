/*
 * Resolves the app's storage directories through StoragePaths and keeps them in static fields for
 * shared use. init must run before any field is read, or the fields stay null. Only the image
 * cache directory is created during init.
 */
package com.veltarel.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class CacheDirs {
    public static String filesPath;

    public static String imageCachePath;
    public static String downloadsPath;
    public static String cacheImagePath;

    public static void init(Context context) {
        filesPath = StoragePaths.getFilesDirPath(context);

        imageCachePath = StoragePaths.getImageCachePath(context);
        ensureDir(imageCachePath);

        downloadsPath = StoragePaths.getDownloadsDirPath(context);

        cacheImagePath = StoragePaths.getExternalCachePath("image_cache",context);
    }

    /**
     * An empty path, which StoragePaths returns when storage is unavailable, is skipped.
     */
    private static void ensureDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!CacheDirs.dirExists(path)) {
            CacheDirs.createDir(path);
        }
    }

    public static boolean dirExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public static File createDir(String path) {
        File file = new File(path);
        // The mkdirs result is ignored, so the File is returned whether or not creation succeeded.
        file.mkdirs();
        return file;
    }
}
