/*
 * Dialog with five vertically stacked text buttons and a cancel image, inflated from a layout.
 * Each constructor calls initView after the superclass constructor, so all six views exist before
 * their listeners are set. Each setter attaches a caller-supplied click listener to one view.
 */
package com.dl.hdfish.custom_view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dl.hdfish.R;

public class DialogVerticalCancel extends BaseDialog {

    private TextView mButton1 , mButton2 , mButton3, mButton4 , mButton5;

    private ImageView iv_canel;

    public void setOnBtn1Listener(View.OnClickListener onBtn1Listener){
        mButton1.setOnClickListener(onBtn1Listener);
    }

    public void setOnBtn2Listener(View.OnClickListener onBtn2Listener){
        mButton2.setOnClickListener(onBtn2Listener);
    }

    public void setOnBtn3Listener(View.OnClickListener onBtn3Listener){
        mButton3.setOnClickListener(onBtn3Listener);
    }

    public void setOnBtn4Listener(View.OnClickListener onBtn4Listener){
        mButton4.setOnClickListener(onBtn4Listener);
    }

    public void setOnBtn5Listener(View.OnClickListener onBtn5Listener){
        mButton5.setOnClickListener(onBtn5Listener);
    }

    /**
     * Overloads the dialog's own setOnCancelListener by taking a View.OnClickListener; it only
     * handles taps on the image, not the dialog's cancel event.
     */
    public void setOnCancelListener(View.OnClickListener onCancelListener){
        iv_canel.setOnClickListener(onCancelListener);
    }

    private void initView() {

        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vertical_cancel, null);
        mButton1 = (TextView) dialog_view.findViewById(R.id.btn_1);
        mButton2 = (TextView) dialog_view.findViewById(R.id.btn_2);
        mButton3=(TextView) dialog_view.findViewById(R.id.btn_3);
        mButton4 = (TextView) dialog_view.findViewById(R.id.btn_4);
        mButton5 = (TextView) dialog_view.findViewById(R.id.btn_5);
        iv_canel = (ImageView) dialog_view.findViewById(R.id.iv_cancel);

        // Requested before setContentView, since the platform allows window features only before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialog_view);
    }

    public DialogVerticalCancel(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public DialogVerticalCancel(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener ) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public DialogVerticalCancel(Context context) {
        super(context);
        initView();
    }

    public DialogVerticalCancel(Activity context) {
        super(context);
        initView();
    }

}
