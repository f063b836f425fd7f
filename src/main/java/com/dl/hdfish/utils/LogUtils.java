/*
 * Thin wrappers over android.util.Log that write each message twice, under the tag "ant" and again
 * under "devlog", at debug, info, warning or error level.
 */
package com.dl.hdfish.utils;

import android.util.Log;

/**
 * 日志打印工具类
 */
public final class LogUtils {

    /**
     * 默认日志标签：ant
     */
    private static final String TAG;
    private static final String TAG_DEV;

    static {
        TAG = "ant";
        TAG_DEV = "devlog";
    }

    /**
     * 工具类不可以实例化
     */
    private LogUtils() {

    }

    /**
     * lv4 debug
     */
    public static void d(String msg) {
        // Both tags get the same text, so filtering logcat by either tag shows the whole stream.
        Log.d(TAG, msg);
        Log.d(TAG_DEV, msg);
    }

    /**
     * lv3 info
     */
    public static void i(String msg) {
        Log.i(TAG, msg);
        Log.i(TAG_DEV, msg);
    }

    /**
     * lv2 warning
     */
    public static void w(String msg) {
        Log.w(TAG, msg);
        Log.w(TAG_DEV, msg);
    }

    /**
     * lv1 error
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
        Log.e(TAG_DEV, msg);
    }
}
