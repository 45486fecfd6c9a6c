package com.veltarel.toolsremindrouter;

import android.content.Context;

import org.ellalix.arouter.BaseIProvider;

/**
 * Route interface of the price-remind module.
 */
public interface RemindIProvider extends BaseIProvider {
    void openRemindPage(Context context);
}
