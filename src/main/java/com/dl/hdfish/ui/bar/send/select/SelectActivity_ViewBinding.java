/*
 * Fills four SelectActivity fields, including the select_list RecyclerView, and hooks two
 * debounced listeners that pass the tapped view to onClick(View). unbind reverses all of this and
 * works only once.
 */
package com.dl.hdfish.ui.bar.send.select;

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
 * Binds SelectActivity's views into its fields and sends taps on title_right, title_back to
 * onClick.
 */
public class SelectActivity_ViewBinding<T extends SelectActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value makes any further unbind throw.
   */
  protected T target;

  /**
   * Both references are kept only for unbind, since title_back has no activity field.
   */
  private View viewTitleRight;

  private View viewTitleBack;

  @UiThread
  public SelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is looked up once and used both as the titleRight field and as the click target.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // select_list must be a support-library RecyclerView; another class under this id fails the
    // cast.
    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", RecyclerView.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleRight = null;
    target.selectList = null;
    target.llContent = null;

    // Removing the listeners cuts the views' path back to the activity, which each anonymous
    // listener holds.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
