/*
 * A WebView screen with a fixed default URL. When it is created, it starts SplashActivity on top
 * of itself, and it reports each lifecycle stage to LaunchManager's page tracing.
 */
package org.veltarel.car

import android.content.Intent
import android.os.Bundle

import com.efs.sdk.launch.LaunchManager

import org.veltarel.finance.WebViewActivity

class MainActivity :WebViewActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        // This trace runs before super.onCreate, so the mark comes before the base WebView setup.
        // The onResume trace, by contrast, runs after super.
        LaunchManager.onTracePage(this, "page_onCreate", true)
        super.onCreate(savedInstanceState)
        startActivity(Intent(this,SplashActivity::class.java))
    }
    override fun getDefaultUrl()="https://web.app.example/"
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        super.onStart()
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

}
