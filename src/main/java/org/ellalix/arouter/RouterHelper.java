package org.ellalix.arouter;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import org.ellalix.event.EventDispatcher;
import org.veltarel.finance.router.H5Router;

/**
 * Sets ARouter up before ARouter.init and looks providers up by their @Route path.
 */
public class RouterHelper {

    private static final H5Router H5_ROUTER = new H5Router();

    /**
     * A debuggable build logs routing and rebuilds the route map on every start. The web module's
     * event router is registered here, once.
     */
    public static void init(Application app) {
        if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        EventDispatcher.getInstance().register(H5_ROUTER);
    }

    /**
     * The provider registered under path, or null when there is none.
     */
    public static Object getProvider(String path) {
        return ARouter.getInstance().build(path).navigation();
    }
}
