/*
 * Finds the grid with id home_add_grid in the source view, stores it in the target fragment, and
 * nulls that field on unbind. A second unbind throws, because the stored target is already null by
 * then.
 */
package com.dl.hdfish.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds HomeAddFragment's views into its fields.
 */
public class HomeAddFragment_ViewBinding<T extends HomeAddFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAddFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.homeAddGrid = Utils.findRequiredViewAsType(source, R.id.home_add_grid, "field 'homeAddGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeAddGrid = null;

    this.target = null;
  }
}
