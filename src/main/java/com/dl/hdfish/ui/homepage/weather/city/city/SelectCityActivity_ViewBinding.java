/*
 * Butter Knife binding for SelectCityActivity: it injects the search box and list into the
 * activity and sends debounced clicks on the cancel view to onClick(). unbind() nulls the fields,
 * detaches the listener and clears target; calling it again throws.
 */
package com.dl.hdfish.ui.homepage.weather.city.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.dl.hdfish.ui.homepage.location.customview.ClearEditText;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
  protected T target;

  private View view2131689935;

  @UiThread
  public SelectCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etClear = Utils.findRequiredViewAsType(source, R.id.et_clear, "field 'etClear'", ClearEditText.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lvCity'", ListView.class);
    // Each lookup throws if the layout lacks the view, so a missing id fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131689935 = view;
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

    // The cancel view is held in this field only so its listener can be removed here.
    view2131689935.setOnClickListener(null);
    view2131689935 = null;

    this.target = null;
  }
}
