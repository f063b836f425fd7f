package com.dl.hdfish.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 工具类入口：保存应用 Context（Application.onCreate 中调用 init），并提供验证码倒计时。
 */
public class RxUtils {

    private static Context context;

    private RxUtils() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        RxUtils.context = app != null ? app : context;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("请先在 Application 中调用 RxUtils.init()");
        }
        return context;
    }

    /**
     * 倒计时：计时期间按钮不可点，显示剩余秒数，结束后恢复可点并显示 text。
     * 返回的计时器未启动，由调用处 start()，页面销毁时 cancel()。
     *
     * @param textView          显示倒计时的控件
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 间隔（毫秒）
     * @param text              结束后显示的文字，如 "重新获取"
     */
    public static CountDownTimer countDown(final TextView textView, long millisInFuture, long countDownInterval, final String text) {
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setEnabled(false);
                textView.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
            }
        };
    }
}
