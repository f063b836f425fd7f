/*
 * Assigns the fragment's list and pull-to-refresh fields from the inflated view by id, failing
 * with a descriptive error if either view is absent or of the wrong type. unbind nulls both fields
 * and the target.
 */
package com.dl.hdfish.ui.personal.bar.mybar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyBarFragment_ViewBinding<T extends MyBarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyBarFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barList = null;
    target.pullToRefresh = null;

    this.target = null;
  }
}
