/*
 * Finds the list and the pull-to-refresh view by id in the inflated layout and assigns them to the
 * fragment's fields, throwing if either is missing or has the wrong type. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.dl.hdfish.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BarListFragment_ViewBinding<T extends BarListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BarListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barList = null;
    target.pullToRefresh = null;

    this.target = null;
  }
}
