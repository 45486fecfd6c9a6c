/*
 * Adds page-hit tracking and a view cache to the ViewBinding fragment base. The helper is built in
 * onCreate from the lifecycle, this fragment as its callback and the class's simple name.
 */
package com.privovex.basearchiteture.mvvm

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.veltarel.mvvm.BaseViewBindingFragment
import org.ellalix.analytics.MANPageHitHelper

abstract class MiddleViewBindingFragment<VB : ViewBinding> : BaseViewBindingFragment<VB>(), MANPageHitHelper.PageHitCallback {

    lateinit var pageHitHelper: MANPageHitHelper

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageHitHelper = MANPageHitHelper(lifecycle, this, this.javaClass.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they must not outlive it.
        viewCache.clear()
    }
}
