package com.privovex.linkkeeper.provider;

import android.content.Context;

import com.veltarel.linkkeeperrouter.LinkKeeperProvider;

public class LinkKeeperProviderImpl implements LinkKeeperProvider {
    @Override
    public void init(Context context) {


    }
}
