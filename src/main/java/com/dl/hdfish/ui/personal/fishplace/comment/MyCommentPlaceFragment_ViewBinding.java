/*
 * Assigns the fragment's two @BindView fields from the inflated layout and nulls them on unbind.
 */
package com.dl.hdfish.ui.personal.fishplace.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyCommentPlaceFragment_ViewBinding<T extends MyCommentPlaceFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyCommentPlaceFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if bar_list is missing or is not a RecyclerView; the field name is used in the
        // message.
        target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.barList = null;
        target.pullToRefresh = null;

        this.target = null;
    }
}
