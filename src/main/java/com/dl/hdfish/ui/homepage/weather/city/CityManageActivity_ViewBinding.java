/*
 * Wires CityManageActivity's views for ButterKnife: the constructor finds the title text and the
 * grid by id and attaches a debounced click on the back button that calls the activity's onClick.
 * unbind clears these references and can run once, since a second call throws.
 */
package com.dl.hdfish.ui.homepage.weather.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class CityManageActivity_ViewBinding<T extends CityManageActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  @UiThread
  public CityManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.cityGrid = Utils.findRequiredViewAsType(source, R.id.city_grid, "field 'cityGrid'", GridView.class);
    titleBackView = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.cityGrid = null;

    // Removing the listener stops the back view from keeping a path to the activity after
    // unbinding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
