/*
 * Inflates the layout from getLayoutId with DataBinding, then runs initView and initListeners once
 * the view exists. onFirstResume fires on the instance's first onResume, and the binding is
 * unbound when the view is destroyed.
 */
package com.veltarel.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * 基于 DataBinding
 */
abstract class BaseMvvmFragment<DB : ViewDataBinding> : Fragment() {

    protected lateinit var binding: DB

    /**
     * The flag lives on the fragment instance, so returning from the back stack with a recreated
     * view does not call onFirstResume again.
     */
    private var firstResume = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    abstract fun getLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    protected open fun setupViews() {
        initView()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            onFirstResume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    protected open fun onFirstResume() {
        // do nothing
    }

    protected open fun initView() {
        // do nothing
    }

    protected open fun initListeners() {
        // do nothing
    }
}
