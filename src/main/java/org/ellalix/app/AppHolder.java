package org.ellalix.app;

import android.app.Application;
import android.content.pm.PackageManager;

import org.ellalix.config.AppConfig;
import org.ellalix.util.AppContext;

/**
 * Takes the running Application: makes it reachable through AppContext and fills AppConfig's
 * version from the installed package.
 */
public class AppHolder {
    public static void init(Application app) {
        AppContext.init(app);
        try {
            String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            if (versionName != null) {
                AppConfig.versionName = versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
