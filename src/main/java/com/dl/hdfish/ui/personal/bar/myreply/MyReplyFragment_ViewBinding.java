/*
 * Connects MyReplyFragment's barList and pullToRefresh fields to views in the inflated layout and
 * sets them back to null on unbind.
 */
package com.dl.hdfish.ui.personal.bar.myreply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyReplyFragment_ViewBinding<T extends MyReplyFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyReplyFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, so a
        // layout mismatch shows up at bind time.
        target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws, because the first unbind set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.barList = null;
        target.pullToRefresh = null;

        this.target = null;
    }
}
