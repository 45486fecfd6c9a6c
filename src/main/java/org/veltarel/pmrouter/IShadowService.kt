/*
 * A router-provided service that opens something for a context and an optional map of extras.
 */
package org.veltarel.pmrouter

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

import java.util.HashMap

interface IShadowService : IProvider {
    fun open(context: Context, extras: HashMap<String, Any?>?)
}
