/*
 * Times each resume-to-pause span of the observed lifecycle and, on pause, sends it as a page hit
 * to the MAN analytics tracker. The constructor registers the helper as an observer. onResume
 * records the start time, and onPause sends the hit with the callback's properties only if the
 * callback allows tracking.
 */
package org.ellalix.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.sdk.android.man.MANPageHitBuilder
import com.alibaba.sdk.android.man.MANServiceProvider

/**
 * 针对阿里巴巴页面上报的工具，跟随lifecycle统计从ON_RESUME到ON_PAUSE的页面停留时长
 */
class MANPageHitHelper(
    lifecycle: Lifecycle,
    private val callback: PageHitCallback,
    private val pageName: String
) : LifecycleObserver {
    private var resumeTimeMillis: Long = 0

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumeTimeMillis = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (callback.shouldTrack()) {

            MANPageHitBuilder(pageName).apply {
                // The duration is in milliseconds: a resume at 1000 and a pause at 4500 report
                // 3500.
                setDurationOnPage(System.currentTimeMillis() - resumeTimeMillis)
                setProperties(callback.getProperties())
                MANServiceProvider.getService().manAnalytics.defaultTracker.send(build())
            }
        }
    }

    interface PageHitCallback {
        fun shouldTrack(): Boolean
        fun getProperties(): Map<String, String>
    }
}
