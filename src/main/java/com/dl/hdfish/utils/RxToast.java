package com.dl.hdfish.utils;

import android.widget.Toast;

/**
 * 全局 Toast，使用 RxUtils.init 保存的应用 Context。
 * 四种类型只是调用处的语义区分，显示的都是传入的文字。
 */
public class RxToast {

    private static Toast toast;

    private RxToast() {
    }

    public static void success(String message) {
        show(message);
    }

    public static void error(String message) {
        show(message);
    }

    public static void warning(String message) {
        show(message);
    }

    public static void info(String message) {
        show(message);
    }

    /**
     * 新消息替换正在显示的上一条，连续提示不会排队。
     */
    private static void show(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(RxUtils.getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
