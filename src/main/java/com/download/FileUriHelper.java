/*
 * Builds a Uri for a file. From API 24 it is a FileProvider content Uri under the package name
 * plus ".file.path.share", which must match a provider in the manifest; earlier it is a file Uri.
 */
package com.download;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {


    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".file.path.share", file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

}
