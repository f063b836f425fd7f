/*
 * Connects MyFunsActivity's annotated fields and click handler to views found in the given source
 * view. The constructor looks up title_name and funs_list as required views of the stated types.
 * It routes taps on title_back to target.onClick through a debouncing listener. unbind nulls those
 * fields, detaches the listener and clears target.
 */
package com.dl.hdfish.ui.personal.funs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class MyFunsActivity_ViewBinding<T extends MyFunsActivity> implements Unbinder {
    protected T target;

    private View titleBackView;

    @UiThread
    public MyFunsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.funsList = Utils.findRequiredViewAsType(source, R.id.funs_list, "field 'funsList'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleName = null;
        target.funsList = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;

        this.target = null;
    }
}
