/*
 * Registers a LinkKeeperProvider with ARouter under the given path; its init method does nothing.
 */
package com.privovex.linkkeeper.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltarel.linkkeeperrouter.LinkKeeperProvider;

@Route(path = "/linkkeeper/LinkKeeperProvider")
public class LinkKeeperProviderImpl implements LinkKeeperProvider {
    @Override
    public void init(Context context) {


    }
}
