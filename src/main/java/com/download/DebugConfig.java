/*
 * Mutable static flag, off by default; any code may switch it at runtime.
 */
package com.download;

/**
 * 调试开关：为true时ToastUtils在提示中附带调用位置
 */
public class DebugConfig {
    public static boolean debug = false;
}
