// Stand-in for the channel packer's reader (com.b.a.a.g, obfuscated name kept). Reads the channel
// the installed package carries: the text of the entry META-INF/channel in the APK at
// applicationInfo.sourceDir. Null when there is no such APK, entry or text.
package com.b.a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class g {
    static final String ENTRY = "META-INF/channel";

    public static b a(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(info.sourceDir)) {
            ZipEntry entry = apk.getEntry(ENTRY);
            if (entry == null) {
                return null;
            }
            try (InputStream in = apk.getInputStream(entry)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[256];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                String channel = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
                return channel.isEmpty() ? null : new b(channel);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
