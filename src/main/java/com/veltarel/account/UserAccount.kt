/*
 * Lazily created singleton that reads the user's token and id from the private "user" preferences,
 * passing an empty string as the default for each key.
 */
package com.veltarel.account

import android.content.Context
import org.ellalix.util.AppContext
import org.ellalix.prefs.SharedPrefsHelper

class UserAccount private constructor() {

    companion object {
        @JvmStatic
        fun getInstance(): UserAccount {
            return SingletonHolder.instance
        }
    }

    /**
     * The holder defers construction until the first getInstance call, and JVM class
     * initialization creates it exactly once.
     */
    private object SingletonHolder {
        val instance = UserAccount()
    }

    private val settings = SharedPrefsHelper(AppContext.getContext(), "user", Context.MODE_PRIVATE)
    private val editor = settings.edit()

    fun getUserToken(): String {
        return settings.getString("user_token", "")
    }

    fun getUserId(): String {
        return settings.getString("user_id", "")
    }

}
