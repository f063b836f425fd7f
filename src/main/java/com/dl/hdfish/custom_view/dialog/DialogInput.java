/*
 * Dialog whose inflated layout holds a title, an EditText and two buttons. Both buttons start with
 * a listener that only dismisses, and setSureListener or setCancelListener replaces that listener
 * outright.
 */
package com.dl.hdfish.custom_view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dl.hdfish.R;

/**
 * 标题 + 输入框 + "取消"/"确定" 的对话框。标题同时作为输入框的提示文字。
 * 没设监听时两个按钮都只关闭对话框。
 */
public class DialogInput extends BaseDialog {

    private TextView tvTitle, tvSure, tvCancel;
    private EditText etInput;

    public DialogInput(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cv_dialog_input, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        etInput = (EditText) view.findViewById(R.id.et_input);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // A listener set later replaces this one, so it must call dismiss itself if the dialog
        // should close.
        tvSure.setOnClickListener(dismiss);
        tvCancel.setOnClickListener(dismiss);
        setContentView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        etInput.setHint(title);
    }

    /**
     * 预先填入的内容
     */
    public void setContent(String content) {
        etInput.setText(content);
    }

    /**
     * 输入的内容，不去空格
     */
    public String getContent() {
        // Returns an empty string when nothing has been typed.
        return etInput.getText().toString();
    }

    /**
     * Exposes the field itself, so callers can configure it beyond setContent.
     */
    public EditText getEditText() {
        return etInput;
    }

    public void setSureListener(View.OnClickListener listener) {
        tvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
