/*
 * Abstract ViewModel base that keeps a private LinkedList of tasks.
 */
package com.veltarel.mvvm

import androidx.lifecycle.ViewModel
import java.util.LinkedList

abstract class BaseViewModel : ViewModel() {

    private val tasks: LinkedList<Any> = LinkedList()

}
