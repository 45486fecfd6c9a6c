/*
 * Gets the IShadowService implementation through ARouter and passes it a context with an extras
 * map. The map is either given directly or parsed from a URL's query string. When no
 * implementation is registered, nothing happens.
 */
package org.veltarel.pmrouter

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

import org.ellalix.util.UrlUtil

import java.util.HashMap

class ShadowRouter {

    companion object {

        // Splits the query part after "?" into decoded parameters (none without a query) and forwards them
        fun navigateByUrl(context: Context, url: String){
            // Splits on every "?" and uses only the second piece: "a?x=1?y=2" yields "x=1", and a
            // URL with no "?" passes null.
            val urlParts = url.split("?").toTypedArray()
            var params : HashMap<String, Any?> = HashMap<String, Any?>()
            params = UrlUtil.parseParams(urlParts.getOrNull(1))
            navigate(context,params)
        }

        fun navigate(context: Context,extras:HashMap<String, Any?>){
            // ARouter returns null when no provider is registered, and the safe call then skips
            // open.
            val iShadowService:IShadowService? = ARouter.getInstance().navigation(IShadowService::class.java)
            iShadowService?.open(context,extras)
        }
    }
}
