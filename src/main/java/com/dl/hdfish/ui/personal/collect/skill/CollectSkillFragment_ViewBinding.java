/*
 * Binds the two view fields of CollectSkillFragment from an inflated layout and later clears them.
 * The constructor looks up each id in source and casts it, throwing if a view is missing or of the
 * wrong type; unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.dl.hdfish.ui.personal.collect.skill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectSkillFragment_ViewBinding<T extends CollectSkillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectSkillFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    target.bar_list = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'bar_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullToRefresh = null;
    target.bar_list = null;

    this.target = null;
  }
}
