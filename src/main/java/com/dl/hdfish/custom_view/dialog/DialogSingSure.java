/*
 * Dialog with one message text and a single confirm text used as a button. Every constructor runs
 * initView after the superclass constructor, so the two views are found before any setter is
 * called. Confirm clicks do only what the listener passed to setSureListener does.
 */
package com.dl.hdfish.custom_view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dl.hdfish.R;

public class DialogSingSure extends BaseDialog {

    private TextView tv_text, tv_confirm;

    public void setDialogText(String str) {
        tv_text.setText(str);
    }

    /**
     * Registers a click listener only; this method does not close the dialog.
     */
    public void setSureListener(View.OnClickListener sureListener) {
        tv_confirm.setOnClickListener(sureListener);
    }

    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_single_sure, null);
        tv_text = (TextView) dialog_view.findViewById(R.id.tv_text);
        tv_confirm = (TextView) dialog_view.findViewById(R.id.tv_confirm);

        setContentView(dialog_view);
    }

    public DialogSingSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public DialogSingSure(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public DialogSingSure(Context context) {
        super(context);
        initView();
    }

    public DialogSingSure(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }
}
