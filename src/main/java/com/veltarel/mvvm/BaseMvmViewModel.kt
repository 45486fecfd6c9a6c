/*
 * Empty abstract subclass of BaseViewModel with no members of its own.
 */
package com.veltarel.mvvm

abstract class BaseMvmViewModel : BaseViewModel() {
}
