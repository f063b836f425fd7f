/*
 * Dialog base that sizes its window in onStart. Bottom-gravity dialogs span the full width, others
 * get four fifths of the screen width, and the height always wraps the content.
 */
package com.dl.hdfish.custom_view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dl.hdfish.R;

/**
 * 对话框基类：默认使用无标题、透明窗口背景的 CustomViewDialog 样式，居中显示，宽度为屏幕的 80%；
 * 从底部弹出（Gravity.BOTTOM）时占满屏幕宽度。
 */
public class BaseDialog extends Dialog {

    /**
     * Only the alpha/gravity constructor changes this; the other constructors keep CENTER.
     */
    private int gravity = Gravity.CENTER;

    public BaseDialog(Context context) {
        super(context, R.style.CustomViewDialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * @param alpha   窗口透明度 0~1
     * @param gravity 窗口位置，如 Gravity.BOTTOM
     */
    public BaseDialog(Context context, float alpha, int gravity) {
        super(context, R.style.CustomViewDialog);
        this.gravity = gravity;
        // Alpha and gravity are written to the window attributes at construction; onStart only
        // sets width and height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        lp.gravity = gravity;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The mask keeps only the vertical part, so BOTTOM combined with a horizontal gravity
        // still counts as bottom.
        boolean bottom = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        // Example: widthPixels 1080 gives 1080 * 4 / 5 = 864 px for a centered dialog.
        window.setLayout(bottom ? WindowManager.LayoutParams.MATCH_PARENT : metrics.widthPixels * 4 / 5,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
