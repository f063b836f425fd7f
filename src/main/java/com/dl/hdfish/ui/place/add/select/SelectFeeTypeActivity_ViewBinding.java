/*
 * Wires one SelectFeeTypeActivity to a view tree. The constructor looks up each id under source,
 * stores the view in the activity's field and attaches a debounced listener to the two tappable
 * views; unbind undoes all of this. Between the two calls the binding holds the target and both
 * clickable views. unbind may run only once, because a second call finds target null and throws.
 */
package com.dl.hdfish.ui.place.add.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds SelectFeeTypeActivity's views into its fields and sends taps on title_right, title_back to
 * onClick.
 */
public class SelectFeeTypeActivity_ViewBinding<T extends SelectFeeTypeActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; a null value here is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Same view as target.titleRight, kept separately because unbind nulls that activity field
   * before it detaches the listener.
   */
  private View viewTitleRight;

  /**
   * title_back has no field in the activity, so this is the only handle unbind has to detach its
   * listener.
   */
  private View viewTitleBack;

  @UiThread
  public SelectFeeTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, so a layout lacking any of these ids fails here rather than with a later null.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call this same onClick, which must tell title_right from title_back by
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type_1, "field 'tvType1'", TextView.class);
    target.selectList1 = Utils.findRequiredViewAsType(source, R.id.select_list_1, "field 'selectList1'", RecyclerView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type_2, "field 'tvType2'", TextView.class);
    target.selectList2 = Utils.findRequiredViewAsType(source, R.id.select_list_2, "field 'selectList2'", RecyclerView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit_2, "field 'tvUnit2'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.selectList3 = Utils.findRequiredViewAsType(source, R.id.select_list_3, "field 'selectList3'", RecyclerView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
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
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleRight = null;
    target.tvType1 = null;
    target.selectList1 = null;
    target.tvType2 = null;
    target.selectList2 = null;
    target.tvUnit2 = null;
    target.tvTypeName = null;
    target.selectList3 = null;
    target.tvUnit1 = null;
    target.tvUnit = null;
    target.llContent = null;

    // The activity fields are already null at this point, so the kept references are used to
    // remove the listeners, and with them the listeners' hold on target.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
