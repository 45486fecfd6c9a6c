/*
 * Holds at most one action to run after login. loginAndThen runs that action at once for a
 * logged-in user; otherwise it opens the login page and keeps the action waiting. The singleton's
 * constructor subscribes it to EventBus, and its onEvent methods then run or drop the waiting
 * action when login and logout events arrive.
 */
package com.veltarel.account;

import android.content.Context;

import com.veltarel.account.event.LoginEvent;
import com.veltarel.account.event.LogoutEvent;

import java.lang.ref.WeakReference;

import de.greenrobot.event.EventBus;

import org.ellalix.log.Logger;

/**
 * 描述:登录管理类
 */
public class LoginManager {

    private static LoginManager instance;

    private LoginCallback pendingCallback; // 待执行的回调

    private LoginManager() {
        //注册EventBus以便在登录成功后能收到事件
        EventBus.getDefault().register(this);
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }


    /**
     * 用于判断是否登录，如果还没登录，则跳转到登录页,
     * 登录成功后，在onEvent(LoginEvent event)的逻辑中调用回调
     */
    public void loginAndThen(Context context, String classPath, int fromWhere, LoginCallback loginCallback) {

        Logger.debug("TestLoginEvent", "===afterLoginAutoExecute==" + loginCallback);

        WeakReference<LoginCallback> weak = new WeakReference<>(loginCallback);
        // There is a single slot, so a later call replaces any callback still waiting from an
        // earlier one.
        pendingCallback = weak.get();

        // When the user is logged out, the callback stays pending and runs only if onEvent later
        // receives a login event.
        if (!AccountUtilsKt.isLoggedIn()) {
            //未登录成功，则进入登录页
            AccountUtilsKt.navigateTo(context, classPath, fromWhere);
            return;
        }

        if (pendingCallback != null) {
            pendingCallback.onLoggedIn();
            //执行完之后置空
            pendingCallback = null;
        }
    }

    // 登录成功后的回调
    public interface LoginCallback {
        void onLoggedIn();
    }

    /**
     * 当收到登录事件时，判断是否有一个待附加的延续调用
     */
    public void onEvent(LoginEvent event) {
        Logger.debug("TestLoginEvent", "==LoginKoudaiEvent==");

        // Any login event clears the pending callback. Statuses 2 and 3 clear it without running
        // it, and a null event leaves it in place.
        if (event != null && pendingCallback != null) {
            Logger.debug("TestLoginEvent", "===" + event.status);
            // 执行回调
            if (event.status != 3 && event.status != 2) {
                pendingCallback.onLoggedIn();
            }
            //执行完之后置空
            pendingCallback = null;
        }
    }

    /**
     * 当收到退出事件时，清除待执行的回调
     */
    public void onEvent(LogoutEvent event) {
        Logger.debug("TestLoginEvent", "==LoginOutEvent==");
        pendingCallback = null;
    }
}
