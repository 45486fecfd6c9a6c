/*
 * Shows a settings screen with four menu entries: three load agreement pages into a WebView, and
 * the fourth shows a panel for checking for updates. onCreate binds the views, picks the list
 * direction from the screen orientation and computes a pixel height used later to lay out the
 * update panel. It also reads the cached update module once, and that decides whether the update
 * button opens the dialog. The companion object builds that dialog, downloads or reuses a cached
 * package file, and installs it only if its package name and signatures match the running app.
 */
package com.veltarel.setting

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.download.AppContext
import com.download.DownloadManager
import com.download.DownloadProgress
import com.download.DownloadResult
import com.download.DownloadUtils
import com.download.FileUriHelper
import com.veltarel.initconfig.InitConfigCache
import com.veltarel.initconfig.UpdateModule
import com.veltarel.setting.model.MenuItem
import com.veltarel.storage.CacheDirs

import java.io.File

import org.ellalix.util.DensityUtils
import org.veltarel.resource.IconFontTextView
import org.veltarel.resource.button.round.RoundConstraintLayout

/**
 * Holds the menu items, the selection state and the measured update-panel height used by
 * onItemSelected. onCreate must run first because it sets hasUpdate and updateViewHeight.
 */
class SettingActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }

        @JvmStatic
        fun popUpdateDialog(context: Context, updateModule: UpdateModule) {
            // Splits the tips on "@", so "a@b" gives two lines and a text with no "@" gives one.
            val tipList = ArrayList<String>()
            tipList.addAll(updateModule.tips.split("@"))
            val updateDialog = UpdateDialog(context, tipList)
            // The file name comes only from the version code, so version 57 gives
            // "tradeapp_v57.data" and the same version reuses the same cache file.
            val apkName = "tradeapp_v" + updateModule.versionCode + ".data"
            DownloadManager.getInstance(context).prepare(updateModule.apkUrl, apkName)
            // Evaluated once, when the dialog is built; the click handler uses this snapshot
            // together with a fresh isOwnPackage check.
            val downloaded = DownloadUtils.isDownloaded(apkName)
            updateDialog.setUpdateListener(UpdateDialog.UpdateClickListener {
                val cachedApk = File(CacheDirs.downloadsPath + apkName)
                // A cached file is installed directly only if it was reported downloaded and
                // passes the package and signature check; otherwise any leftover file is removed
                // and a fresh download starts.
                if (downloaded && isOwnPackage(context, cachedApk)) {
                    DensityUtils.installApk(context, FileUriHelper.getUriForFile(context, cachedApk))
                } else {
                    if (cachedApk.exists()) {
                        cachedApk.delete()
                    }
                    DensityUtils.showToast(context, "正在下载")
                    DownloadManager.getInstance(context).download(
                        updateModule.apkUrl,
                        apkName,
                        CacheDirs.downloadsPath,
                        0,
                        object : DownloadManager.DownloadListener {
                            // After the download, the file is checked again and deleted rather
                            // than installed if it is not this app's package with the same
                            // signatures.
                            override fun onComplete(result: DownloadResult) {
                                val apkFile = File(CacheDirs.downloadsPath + apkName)
                                if (isOwnPackage(context, apkFile)) {
                                    DensityUtils.installApk(
                                        context,
                                        FileUriHelper.getUriForFile(context, apkFile)
                                    )
                                } else {
                                    apkFile.delete()
                                }
                            }

                            override fun onStart() {}

                            override fun onProgress(current: Long, progress: DownloadProgress) {}
                        })
                }
            })
            // Remember the installed version code when the dialog is dismissed
            updateDialog.setCancelListener(UpdateDialog.CancelClickListener {
                val editor: SharedPreferences.Editor =
                    context.getSharedPreferences("mySharedPreferences", Context.MODE_PRIVATE).edit()
                editor.putInt("update", DensityUtils.getVersionCode(context))
                editor.apply()
            })
            updateDialog.show()
        }

        @Suppress("DEPRECATION")
        private fun isOwnPackage(context: Context, apk: File): Boolean {
            if (!apk.isFile) return false
            return try {
                val pm = context.packageManager
                val archive = pm.getPackageArchiveInfo(apk.path, PackageManager.GET_SIGNATURES) ?: return false
                if (archive.packageName != context.packageName) return false
                val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val archiveSigs = archive.signatures ?: return false
                val installedSigs = installed.signatures ?: return false
                // Compares the signatures as sets, so their order does not matter; an empty
                // archive set is rejected even if the installed set is also empty.
                archiveSigs.isNotEmpty() && archiveSigs.toSet() == installedSigs.toSet()
            } catch (e: Exception) {
                false
            }
        }
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: SettingAdapter? = null
    private var backButton: IconFontTextView? = null
    private var webView: WebView? = null

    private var agreementLayout: ConstraintLayout? = null
    private var updateButton: RoundConstraintLayout? = null
    private var versionText: TextView? = null

    /**
     * Set only by getUpdateStatus, which onCreate calls before the update button gets its click
     * listener.
     */
    private var hasUpdate: Boolean = false
    private var updateStatusText: TextView? = null

    private var titleText: TextView? = null
    private var newsImage: ImageView? = null
    /**
     * Starts at 358dp in system display pixels and grows in onCreate by the heights of two text
     * lines. onItemSelected compares the result with the title container's height.
     */
    var updateViewHeight: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        358f,
        Resources.getSystem().displayMetrics
    )

    val topTitleHeight: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        102f,
        Resources.getSystem().displayMetrics
    )

    /**
     * Index order matters: onItemSelected maps positions 0 to 3 to the disclaimer, user agreement,
     * privacy and update views.
     */
    private val items: MutableList<MenuItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // These initialisers run before any view setup, so later code in this screen and the
        // update flow can use them.
        AppContext.init(application)
        CacheDirs.init(application)
        cn.feng.skin.manager.d.b.b().a(applicationContext)
        recyclerView = findViewById(R.id.rv_setting)
        webView = findViewById(R.id.web_view)
        backButton = findViewById(R.id.tv_back)
        agreementLayout = findViewById(R.id.cons_update)
        titleText = findViewById(R.id.tv_title)
        updateButton = findViewById(R.id.rcl_update)
        versionText = findViewById(R.id.tv_version)
        newsImage = findViewById(R.id.news_imageview)


        updateStatusText = findViewById(R.id.tv_update_status)
        versionText?.text = "V" + getVersionName(getApplicationContext()) + "_车载版"
        backButton?.setOnClickListener(View.OnClickListener { view -> onBackClick(view) })
        // Also sets hasUpdate as a side effect, which onUpdateClick relies on.
        updateStatusText?.text = getUpdateStatus()
        updateButton?.setOnClickListener(View.OnClickListener { view -> onUpdateClick(view) })

        // WebClient keeps link navigation inside this WebView.
        webView!!.webViewClient = WebClient()
        val webSettings: WebSettings = webView!!.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setLightTouchEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setSupportZoom(false)
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView!!.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        webView!!.setBackgroundColor(0)
        // The first page matches menu item 0, which is created already selected.
        webView!!.loadUrl("https://www.tradeapp.example/p/law.html");

        items.add(MenuItem("\uE9A3", "\uE9A9", "免责声明", true))
        items.add(MenuItem("\uE9AA", "\uE9A5", "用户使用协议", false))
        items.add(MenuItem("\uE9AD", "\uE9A8", "隐私协议", false))
        items.add(MenuItem("\uE9A4", "\uE9A6", "检测更新", false))

        // Landscape uses a vertical list. Portrait uses a horizontal one with tap-to-scroll. Any
        // other orientation value leaves the list without a layout manager.
        when (getResources().getConfiguration().orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> recyclerView?.setLayoutManager(LinearLayoutManager(this))
            Configuration.ORIENTATION_PORTRAIT -> {

                val linearLayoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false)
                recyclerView?.setLayoutManager(linearLayoutManager)
               recyclerView!!.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    override fun onInterceptTouchEvent(
                        rv: RecyclerView,
                        e: MotionEvent
                    ): Boolean {
                        // On finger-up, the tapped child is scrolled smoothly into view. Returning
                        // false never consumes the event, so the adapter's item click still fires.
                        if (e.getAction() == MotionEvent.ACTION_UP) {
                            val view: View? = rv.findChildViewUnder(e.getX(), e.getY())
                            if (view != null) {
                                val position: Int = rv.getChildAdapterPosition(view)
                                // NO_POSITION is for a child that is being removed or not yet
                                // bound.
                                if (position != RecyclerView.NO_POSITION) {
                                    linearLayoutManager.smoothScrollToPosition(
                                        rv,
                                        RecyclerView.State(),
                                        position
                                    )
                                }
                            }
                        }
                        return false
                    }

                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
        }

        val settingAdapter = SettingAdapter(this, items)
        adapter = settingAdapter;
        // Item clicks from the adapter go to onItemSelected with the position and the clicked
        // row's layout.
        settingAdapter.setItemClickListener { position, layout ->
            onItemSelected(position, layout)
        }
        recyclerView?.adapter = settingAdapter


        // Runs after the adapter is assigned, because scaleTextSizes passes the reduced size to
        // it.
        scaleTextSizes()

        val paint = Paint()
        // A 32sp line uses scaledDensity, so the user's font scale affects it. Its height is the
        // font's bottom minus top, not just the text size.
        val scaledTextSize = 32f * resources.displayMetrics.scaledDensity
        paint.textSize = scaledTextSize
        var height = paint.fontMetrics.bottom - paint.fontMetrics.top
        updateViewHeight += height


        // The second line is 30dp and uses density, so font scale does not affect it. Both heights
        // are added to the 358dp base.
        val dpTextSize = 30f * resources.displayMetrics.density
        paint.textSize = dpTextSize
        height = paint.fontMetrics.bottom - paint.fontMetrics.top
        updateViewHeight += height
        Log.e("devtag", "onCreate: ${updateViewHeight}")
        Log.e("devtag", "onCreate: ${DensityUtils.toDp(this,updateViewHeight)}")
    }



    private fun onBackClick(view: View) {
        finish()
    }

    private fun onUpdateClick(view: View) {
        // hasUpdate comes from getUpdateStatus in onCreate, so an update that appears later in the
        // cache is not seen until the screen is recreated.
        if (hasUpdate) {
            val updateModule = InitConfigCache.getUpdateModule()
            popUpdateDialog(this, updateModule)
        } else {
            // Otherwise, a toast built from a custom layout, placed 50px above the bottom, says
            // the app is already the latest version.
            val viewLayout =
                layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_layout))
            val textView: TextView = viewLayout.findViewById(R.id.custom_toast_text)
            textView.text = "当前已是最新版本"
            val toast = Toast(getApplicationContext())
            toast.setGravity(Gravity.BOTTOM, 0, 50)
            toast.setDuration(Toast.LENGTH_SHORT)
            toast.setView(viewLayout)
            toast.show()
        }
    }

    private fun onItemSelected(position: Int, layout: RoundConstraintLayout) {
        val item: MenuItem = items.get(position)
        titleText?.text = "星图" + item.title
        // Marks the chosen item and clears every other one, so exactly one item is selected before
        // the list is redrawn.
        item.isSelected = true
        val size = items.size
        for (index in 0 until size) {
            if (index != position) {
                items.get(index).isSelected = false
            }
        }
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    // Only position 3 shows the update panel; positions 0 to 2 hide it and load
                    // their page instead.
                    if (position == 3) {
                        //检查更新界面
                        agreementLayout?.visibility = View.VISIBLE
                        val displayMetrics = DisplayMetrics()
                        val rl_title = findViewById<RelativeLayout>(R.id.greenLinearLayout)
                        Log.i("test", DensityUtils.toDp(this, rl_title.height).toString())

                        windowManager.defaultDisplay.getMetrics(displayMetrics)
                        // Screens at most 720 pixels wide get the news image width reduced by a
                        // factor of 1.2, e.g. 600px intrinsic becomes 500px. A missing drawable
                        // gives width 0.
                        if (displayMetrics.widthPixels <= 720) {   //适配
                            val drawable = newsImage?.drawable
                            val imageWidth: Int = drawable?.intrinsicWidth ?: 0
                            val curWidth = imageWidth / 1.2
                            val layoutParams =
                                RelativeLayout.LayoutParams(curWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                            newsImage?.layoutParams = layoutParams

                        }
                        val ll_update_content: LinearLayout? = findViewById(R.id.ll_update_content)
                        val cons_check: ConstraintLayout? = findViewById(R.id.cons_check)
                        ll_update_content?.let {
                            val newsImageContainer = findViewById<RelativeLayout>(R.id.rl_news_imageview);
                            // Heights are read at click time, after layout, so they are real pixel
                            // values rather than 0.
                            val height = rl_title.height
                            val layoutParams = newsImageContainer.layoutParams
                            // The cast assumes the image container's parent is a LinearLayout; any
                            // other parent throws ClassCastException.
                            val params =
                                layoutParams as LinearLayout.LayoutParams

                            // Logs the content height 300ms later, once the margin changes below
                            // have been laid out.
                            it.postDelayed(Runnable { logLayoutHeight(it) }, 300)

                            // If the panel content is taller than the title container, both gaps
                            // are set to a fixed 80dp. If not, the image container is centred
                            // vertically.
                            if (updateViewHeight > height) {
                                //必须做一些适配
                                params.topMargin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    80f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                                val layoutParams = cons_check?.layoutParams
                                // Same assumption as above: cons_check must sit inside a
                                // LinearLayout for this cast to succeed.
                                val checkParams =
                                    layoutParams as LinearLayout.LayoutParams
                                checkParams.bottomMargin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    80f,
                                    Resources.getSystem().displayMetrics
                                ).toInt()
                            } else {
                                // Example: container 1000px, content 800px gives 100px; minus 2dp
                                // (4px at density 2) the top margin is 96px.
                                val centeredMargin = (height - updateViewHeight) / 2
                                val offset = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    2f,
                                    Resources.getSystem().displayMetrics
                                )
                                params.topMargin = (centeredMargin - offset).toInt()
                            }
                        }
                    }
                } else {    //隐私协议
                    webView?.loadUrl("https://activity.tradeapp.example/m/agreements/privacy.html");
                    agreementLayout?.visibility = View.GONE
                }

            } else {      //用户使用协议
                webView?.loadUrl("https://c.tradeapp.example/trade/tradeapp_reg_agreement.html");
                agreementLayout?.visibility = View.GONE
            }
        } else { //免责声明
            webView?.loadUrl("https://www.tradeapp.example/p/law.html");
            agreementLayout?.visibility = View.GONE
        }
        // Redraws every row so the old selection loses its highlight and the new one gains it.
        adapter!!.notifyDataSetChanged()
    }

    private fun logLayoutHeight(ll_update_content: LinearLayout) {
        Log.e("test", DensityUtils.toDp(this, ll_update_content.height).toString())
    }

    class WebClient : WebViewClient() {
        /**
         * Returning false lets the WebView load each navigated URL itself instead of handing it to
         * another app.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            return false
        }
    }

    /**
     * Returns null if the package lookup throws NameNotFoundException.
     */
    private fun getVersionName(context: Context): String? {
        var versionName: String? = null
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    private fun getUpdateStatus(): String {
        val updateModule = InitConfigCache.getUpdateModule()
        // An update is offered only when useServer is 1 and the server version code is higher than
        // the installed one. For example, installed 40 and server 41 sets hasUpdate and returns
        // the "update" label; server 40 returns the "already latest" label.
        if (updateModule.useServer != 1 || updateModule.versionCode <= DensityUtils.getVersionCode(
                getApplicationContext()
            )
        ) {
            return "当前已是最新版本"
        }
        hasUpdate = true
        return "更新最新版本"
    }



    private fun scaleTextSizes() {
        val displayMetrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Only screens at most 720 pixels wide are scaled; wider ones keep the sizes from the
        // layout.
        if (displayMetrics.widthPixels <= 720) {
            val view = findViewById<View>(R.id.rl_root_view)
            val textViewList = java.util.ArrayList<TextView>()
            collectTextViews(view, textViewList)
            for (textView in textViewList) {
                val textSize = textView.textSize
                // Each size is divided by 1.2 in pixels, e.g. 36px becomes 30px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize / 1.2).toFloat())
                Log.i("ui", textView.text.toString())
            }
            // The first view in tree order is read after it has already been reduced, and then
            // divided by 1.2 again, so 36px becomes 30px here and 25px is passed to the adapter.
            val firstTextView = textViewList[0]
            val firstTextSize = firstTextView.textSize
            adapter?.setTextScale((firstTextSize / 1.2).toFloat())
        }
    }

    /**
     * Walks the tree depth-first in child order and collects every TextView, including subclasses,
     * so the first element is the earliest TextView in layout order.
     */
    private fun collectTextViews(view: View, textViews: java.util.ArrayList<TextView>) {
        if (view is TextView) {
            textViews.add(view)
        } else if (view is ViewGroup) {
            val viewGroup = view
            for (i in 0 until viewGroup.childCount) {
                val childView = viewGroup.getChildAt(i)
                collectTextViews(childView, textViews)
            }
        }

    }

}
