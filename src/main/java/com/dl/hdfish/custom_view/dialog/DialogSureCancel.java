/*
 * Confirmation dialog that inflates a title, a content text and two buttons. Both buttons get a
 * dismiss-only listener until callers replace it.
 */
package com.dl.hdfish.custom_view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dl.hdfish.R;

/**
 * 标题 + 内容 + "取消"/"确定" 两个按钮的对话框。
 * 没设监听时两个按钮都只关闭对话框；设了监听后是否关闭由监听决定。
 */
public class DialogSureCancel extends BaseDialog {

    private TextView tvTitle, tvContent, tvSure, tvCancel;

    public DialogSureCancel(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cv_dialog_sure_cancel, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // One shared listener instance serves both buttons.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvSure.setOnClickListener(dismiss);
        tvCancel.setOnClickListener(dismiss);
        // The inflated view becomes the whole dialog content; BaseDialog.onStart later sizes its
        // window.
        setContentView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Changes only the button text; what a click does is set by setSureListener.
     */
    public void setSure(String text) {
        tvSure.setText(text);
    }

    public void setCancel(String text) {
        tvCancel.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        tvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
