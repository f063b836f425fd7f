/*
 * Connects a SelectTagActivity to its inflated layout. The constructor finds each required view by
 * id and puts titleName, titleRight and fishRecycle into the activity's fields. It also gives
 * three views debounced click listeners that all call the one onClick, which must tell them apart
 * by the view it gets. It runs on the UI thread once the layout exists, and any missing or wrongly
 * typed view makes it throw. unbind reverses every step and works once; a second call throws.
 */
package com.dl.hdfish.ui.personal.register.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds SelectTagActivity's views into its fields and sends taps on title_right, title_back,
 * tv_confirm to onClick.
 */
public class SelectTagActivity_ViewBinding<T extends SelectTagActivity> implements Unbinder {
  protected T target;

  private View viewTitleRight;

  private View viewTitleBack;

  private View viewTvConfirm;

  @UiThread
  public SelectTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is fetched once and serves both as the titleRight field, type-checked by
    // castView, and as a click source.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    // The raw view is kept so that unbind can take its listener off later.
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fishRecycle = Utils.findRequiredViewAsType(source, R.id.fish_recycle, "field 'fishRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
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
    // A null target means unbind already ran, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleRight = null;
    target.fishRecycle = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;

    this.target = null;
  }
}
