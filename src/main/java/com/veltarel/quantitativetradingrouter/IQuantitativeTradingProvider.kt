/*
 * ARouter provider contract for starting trading with a given contract code.
 */
package com.veltarel.quantitativetradingrouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IQuantitativeTradingProvider : IProvider {

    fun startTrading(context: Context, contractCode: String)

}
