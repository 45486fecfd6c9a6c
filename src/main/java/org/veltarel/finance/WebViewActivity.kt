/*
 * Shows a full-screen web page, loading the URL from the intent's "url" extra, or from
 * getDefaultUrl() when that extra is missing or empty. onCreate starts an asynchronous
 * tab-configuration request before it sets up the web view, so the reply can arrive after the page
 * has begun loading. The success callback dispatches the config's tags as an event. The cache-hit
 * callback stores the init config and the update module, and may show an update dialog. Page
 * scripts reach the settings screen through the "js_operation" bridge.
 */
package org.veltarel.finance

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.android.volley.Request
import com.android.volley.VolleyError
import com.talrivia.kdnet.HttpRequestManager
import com.talrivia.kdnet.RequestParams
import com.talrivia.kdrequestheader.RequestHeaderHelper
import com.veltarel.commoncode.ApiUrls
import com.veltarel.initconfig.InitConfigCache
import com.veltarel.initconfig.InitModuleInfo
import com.veltarel.settingrouter.SettingIProvider
import com.tencent.smtt.sdk.QbSdk

import org.ellalix.arouter.RouterHelper
import org.ellalix.event.EventDispatcher
import org.ellalix.log.Logger
import org.ellalix.util.AppContext
import org.ellalix.util.DensityUtils
import org.veltarel.finance.moduleh5.R

open class WebViewActivity : FragmentActivity() {
    /**
     * Holds the page address, which onCreate fills in before initWebView reads it with !!.
     */
    private var url: String? = ""

    /**
     * Assigned from the layout in onCreate; initWebView dereferences it with !!, so it must only
     * run after the findViewById call.
     */
    private var webView: WebView? = null

    /**
     * Starts the activity without a "url" extra, so the page falls back to getDefaultUrl(); the
     * call needs an existing instance.
     */
    fun start(context: Context) {
        context.startActivity(Intent(context, WebViewActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Starts the network request before the web view is set up; its callbacks run whenever the
        // reply or cached result comes back.
        loadTabConfig()
        // Clears forced system-WebView use in QbSdk, then runs TbsInitializer with the application
        // context, both before the web view is looked up.
        QbSdk.unForceSysWebView()
        TbsInitializer.initX5(AppContext.getContext())
        webView = findViewById(R.id.webview)
        url = intent.getStringExtra("url")

        // Null and empty both count as missing: with no extra, getStringExtra returns null and the
        // URL comes from getDefaultUrl().
        if (url == "" || url == null) {
            url = getDefaultUrl()
        }

        initWebView()
    }

    /**
     * The settings and the bridge are all applied before loadUrl, so the page's first scripts
     * already run with JavaScript, DOM storage and the bridge available.
     */
    private fun initWebView() {
        webView!!.run {
            settings.run {
                javaScriptEnabled = true
                lightTouchEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                setSupportZoom(false)
                builtInZoomControls = false
                setRenderPriority(WebSettings.RenderPriority.HIGH)
            }

            scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            setBackgroundColor(Color.WHITE)
            // Exposed to page scripts as window.js_operation; only methods marked
            // @JavascriptInterface can be called from there.
            addJavascriptInterface(JsBridge(this@WebViewActivity), "js_operation")
            // Throws if getDefaultUrl() returned null, so overrides must return a non-null string.
            loadUrl(this@WebViewActivity.url!!)
        }
    }

    private fun loadTabConfig() {
        val params = RequestParams("getTabAndExp")
        // Sizes are 50dp and 43dp converted to pixels and sent as strings; at a density of 3 they
        // become "150" and "129".
        params.putParam("h", DensityUtils.dp2px(applicationContext, 50f).toString())
        params.putParam("w", DensityUtils.dp2px(applicationContext, 43f).toString())
        params.putParam("platform", "Android")
        params.putParam("typeGroup", "gjs_index_button,top_gjs_index_button")
        HttpRequestManager.getInstance().requestAsync(
            Request.Method.GET,
            ApiUrls.advApiUrl,
            RequestHeaderHelper.getHeaders(params),
            params,
            InitModuleInfo::class.java,
            object : HttpRequestManager.BaseCallback<InitModuleInfo>() {
                override fun onSuccess(result: InitModuleInfo) {
                    // Both data and conf must be present; otherwise nothing is dispatched.
                    if (result.data != null && result.data.conf != null) {
                        EventDispatcher.getInstance().dispatch(822083600, applicationContext, result.data.conf.tags)
                    }
                }

                // Failures are ignored, with no retry and no visible message.
                override fun onError(error: VolleyError) {}

                override fun onCacheHit(result: InitModuleInfo) {
                    // Returns early when data or conf is missing, so the saved config stays as it
                    // was.
                    if (result.data == null || result.data.conf == null) return
                    val httpDnsModules = result.data.httpDns
                    Logger.debug("update", "" + result.data.conf)
                    InitConfigCache.saveInitConfig(result.data.conf)
                    // The update module is saved only when it carries a non-empty apkUrl;
                    // otherwise the else branch stores null.
                    if (result.data.conf.update != null && !TextUtils.isEmpty(result.data.conf.update.apkUrl)) {
                        result.data.conf.update.useServer = 1
                        // Turns literal backslash-n sequences from the server into real line
                        // breaks; a null tip becomes an empty string.
                        result.data.conf.update.tips =
                            result.data.conf.update.tips?.replace("\\n", "\n") ?: ""
                        InitConfigCache.saveUpdateModule(result.data.conf.update)
                        // The dialog appears only when the server's versionCode is above the
                        // installed one and the stored "update" value differs from the installed
                        // code; -1 means nothing was stored. With server 12, installed 10 and
                        // stored 10 there is no dialog; with stored -1 it shows.
                        if (result.data.conf.update.versionCode > DensityUtils.getVersionCode(
                                applicationContext
                            ) && getSharedPreferences(
                                "mySharedPreferences",
                                MODE_PRIVATE
                            ).getInt("update", -1) != DensityUtils.getVersionCode(
                                applicationContext
                            )
                        ) {
                            // Posted with runOnUiThread so the dialog is shown on the main thread;
                            // the !! throws if no SettingIProvider is registered at that path.
                            runOnUiThread {
                                (RouterHelper.getProvider("/setting/SettingIProvider") as SettingIProvider?)!!.popUpdateDialog(
                                    this@WebViewActivity,
                                    result.data.conf.update
                                )
                            }
                        }
                    } else {
                        InitConfigCache.saveUpdateModule(null)
                    }
                }
            }
        )
    }

    // URL loaded when the intent carries none; subclasses may override it
    open fun getDefaultUrl(): String? {
        return ""
    }

    /**
     * Called by the web view from page JavaScript on a background thread; it keeps the activity
     * context so it can start the settings screen.
     */
    class JsBridge(private val context: Context) {
        @JavascriptInterface
        fun goView(url: String) {
            (RouterHelper.getProvider("/setting/SettingIProvider") as SettingIProvider?)?.startSetting(context)
        }
    }
}
