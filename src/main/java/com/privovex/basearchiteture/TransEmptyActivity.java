/*
 * EmptyActivity with the swipe-back gesture turned off straight after the inherited onCreate, so a
 * swipe does not close it.
 */
package com.privovex.basearchiteture;

import android.os.Bundle;

import org.veltarel.finance.common.EmptyActivity;

/**
 * describe:空Activity，关闭侧滑返回
 */
public class TransEmptyActivity extends EmptyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSwipeBackEnable(false);
    }
}
