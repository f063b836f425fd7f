/*
 * Dialog that shows one image above one text line, inflated from a layout. Every constructor calls
 * the matching superclass constructor and then initView. Because of that, the image and text views
 * exist before setImg or setText can be called.
 */
package com.dl.hdfish.custom_view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.hdfish.R;

public class DialogImgText extends BaseDialog{
    private ImageView img;
    private TextView text;

    public DialogImgText(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void setImg(int imgId){
        img.setImageResource(imgId);
    }

    public void setText(String content){
        text.setText(content);
    }

    private void initView() {
        // Inflated with no parent and then set as the whole content of the dialog.
        View dialog_view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_img_text, null);
        img=(ImageView) dialog_view.findViewById(R.id.iv_img);
        text=(TextView)dialog_view.findViewById(R.id.tv_text);

        setContentView(dialog_view);
    }

    public DialogImgText(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public DialogImgText(Context context) {
        super(context);
        initView();
    }

    public DialogImgText(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }
}
