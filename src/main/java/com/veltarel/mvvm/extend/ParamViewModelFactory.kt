/*
 * Factory that ignores the requested class and returns whatever the provider lambda builds, cast
 * unchecked to T.
 */
package com.veltarel.mvvm.extend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 通过传入的 provider 创建 ViewModel
 */
class ParamViewModelFactory<VM : ViewModel>(private val provider: () -> VM) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider() as T
    }

}
