/*
 * Top-level login helpers, exposed to Java as AccountUtilsKt.
 */
@file:JvmName("AccountUtilsKt")

package com.veltarel.account

import android.content.Context
import com.veltarel.loginrouter.LoginNavigator

/**
 * True only when the stored token is neither null nor empty.
 */
fun isLoggedIn() : Boolean = !UserAccount.getInstance().getUserToken().isNullOrEmpty()

fun navigateTo(context: Context, name: String, requestCode: Int) {
    LoginNavigator.login(context, name, "", requestCode)
}
