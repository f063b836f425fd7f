/*
 * Binds the two views the province page needs into its fields and sends taps on tv_cancel to its
 * onClick through a debounced listener; unbind clears fields, listener and target, and works only
 * once.
 */
package com.dl.hdfish.ui.homepage.weather.city.province;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.homepage.location.customview.ClearEditText;

public class SelectProvinceActivity_ViewBinding<T extends SelectProvinceActivity> implements Unbinder {
  /**
   * Becomes null after unbind; the null check there turns a repeated unbind into an
   * IllegalStateException.
   */
  protected T target;

  private View viewTvCancel;

  @UiThread
  public SelectProvinceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etClear = Utils.findRequiredViewAsType(source, R.id.et_clear, "field 'etClear'", ClearEditText.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    // tv_cancel has no field: it is fetched only to attach the listener, and findRequiredView
    // throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etClear = null;
    target.lvCity = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    this.target = null;
  }
}
