/*
 * Update prompt dialog that inflates its layout once in the constructor. Its text setters only
 * write into the views, and its listener setters replace the default dismiss-only clicks.
 */
package com.dl.hdfish.custom_view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dl.hdfish.R;

/**
 * 版本更新对话框：版本号、两行更新说明，"以后再说"/"立即更新"。
 * 没设监听时两个按钮都只关闭对话框。
 */
public class DialogUpdate extends BaseDialog {

    private TextView tvVersion, tvText1, tvText2, tvSure, tvCancel;

    public DialogUpdate(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cv_dialog_update, null);
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        tvText1 = (TextView) view.findViewById(R.id.tv_text1);
        tvText2 = (TextView) view.findViewById(R.id.tv_text2);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // Both buttons close the dialog by default; a listener passed to setSureListener or
        // setCancelListener replaces this, so it must call dismiss itself to close.
        tvSure.setOnClickListener(dismiss);
        tvCancel.setOnClickListener(dismiss);
        setContentView(view);
    }

    /**
     * The string is shown as given; no prefix or formatting is added here.
     */
    public void setVersion(String version) {
        tvVersion.setText(version);
    }

    public void setText1(String text) {
        tvText1.setText(text);
    }

    public void setText2(String text) {
        tvText2.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        tvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
