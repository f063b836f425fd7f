/*
 * Dialog showing up to three vertically stacked text buttons. Each constructor takes two flags
 * that decide whether the third and second buttons are shown. Callers can set text and click
 * listeners per button after construction. Clicks only run the listeners the caller supplies.
 */
package com.dl.hdfish.custom_view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dl.hdfish.R;

public class DialogVertical extends BaseDialog {

    private TextView mButton1 , mButton2 ,mButton3;


    public void setmButton1(String s){
        mButton1.setText(s);
    }

    public void setmButton2(String s){
        mButton2.setText(s);
    }

    public void setmButton3(String s){
        mButton3.setText(s);
    }

    public void setOnBtn1Listener(View.OnClickListener onBtn1Listener){
        mButton1.setOnClickListener(onBtn1Listener);
    }

    public void setOnBtn2Listener(View.OnClickListener onBtn2Listener){
        mButton2.setOnClickListener(onBtn2Listener);
    }

    public void setOnBtn3Listener(View.OnClickListener onBtn3Listener){
        mButton3.setOnClickListener(onBtn3Listener);
    }

    /**
     * The first flag controls the third button and the second flag controls the second button; the
     * first button always stays visible.
     */
    private void initView(boolean one,boolean two) {

        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vertical_list, null);
        mButton1 = (TextView) dialog_view.findViewById(R.id.btn_1);
        mButton2 = (TextView) dialog_view.findViewById(R.id.btn_2);
        mButton3=(TextView) dialog_view.findViewById(R.id.btn_3);


        if (one){
            mButton3.setVisibility(View.VISIBLE);
        }else {
            // GONE also removes the button's space from the layout.
            mButton3.setVisibility(View.GONE);
        }

        if (two){
            mButton2.setVisibility(View.VISIBLE);
        }else {
            mButton2.setVisibility(View.GONE);
        }

        // Called before setContentView, because the platform rejects window feature requests after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialog_view);
    }

    public DialogVertical(Context context, int themeResId, boolean one,boolean two ) {
        super(context, themeResId);
        initView(one,two);
    }

    public DialogVertical(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,boolean one,boolean two ) {
        super(context, cancelable, cancelListener);
        initView(one,two);
    }

    public DialogVertical(Context context,boolean one,boolean two ) {
        super(context);
        initView(one,two);
    }

    /**
     * Overload for an Activity; it passes the activity to the same superclass constructor as the
     * plain Context version.
     */
    public DialogVertical(Activity context,boolean one,boolean two) {
        super(context);
        initView(one,two);
    }

}
