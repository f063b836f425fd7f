/*
 * Connects PlaceListFragment's two view fields to views in an inflated layout, and clears them
 * again later. The constructor looks up place_list and pull_to_refresh in the source view by id
 * and checks their types. unbind sets both fields and the stored target to null, and a second call
 * throws IllegalStateException.
 */
package com.dl.hdfish.ui.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PlaceListFragment_ViewBinding<T extends PlaceListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlaceListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes the lookup throw here, at bind time.
    target.placeList = Utils.findRequiredViewAsType(source, R.id.place_list, "field 'placeList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeList = null;
    target.pullToRefresh = null;

    this.target = null;
  }
}
