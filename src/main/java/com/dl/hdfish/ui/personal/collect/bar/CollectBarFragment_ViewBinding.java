/*
 * Assigns CollectBarFragment's pullToRefresh and bar_list from the inflated view and clears them
 * in unbind. The constructor fails if either view id is missing or has the wrong type.
 */
package com.dl.hdfish.ui.personal.collect.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectBarFragment_ViewBinding<T extends CollectBarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectBarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    target.bar_list = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'bar_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefresh = null;
    target.bar_list = null;

    this.target = null;
  }
}
