/*
 * Connects MyAddPlaceFragment's list and refresh frame to views in an inflated layout, and removes
 * them again on unbind. The constructor looks up each view by id and casts it to the field's type.
 * unbind sets both fields and the stored target to null.
 */
package com.dl.hdfish.ui.personal.fishplace.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyAddPlaceFragment_ViewBinding<T extends MyAddPlaceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyAddPlaceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if source has no view with that id.
    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.barList = null;
    target.pullToRefresh = null;

    this.target = null;
  }
}
