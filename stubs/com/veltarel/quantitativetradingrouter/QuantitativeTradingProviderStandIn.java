// Stand-in for the quantitative-trading module's IQuantitativeTradingProvider (hosted elsewhere):
// opens the trading page's intent (action ACTION_TRADING, extra "contractCode").
package com.veltarel.quantitativetradingrouter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.ellalix.arouter.StandInPages;

@Route(path = "/quantitative/IQuantitativeTradingProvider")
public class QuantitativeTradingProviderStandIn implements IQuantitativeTradingProvider {

    public static final String ACTION_TRADING = "com.veltarel.quantitativetradingrouter.TRADING";

    @Override
    public void startTrading(Context context, String contractCode) {
        StandInPages.open(context, new Intent(ACTION_TRADING).putExtra("contractCode", contractCode), -1);
    }

    @Override
    public void init(Context context) {
    }
}
