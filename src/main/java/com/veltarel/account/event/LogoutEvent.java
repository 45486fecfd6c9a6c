package com.veltarel.account.event;

/**
 * 退出事件
 */
public class LogoutEvent {
}
