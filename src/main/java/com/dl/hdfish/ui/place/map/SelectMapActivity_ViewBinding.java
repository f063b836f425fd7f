/*
 * Attaches SelectMapActivity to a layout with a title, a Baidu MapView, an address label and a
 * location button. Five fields are filled from source, and iv_location, title_back and tv_submit
 * forward debounced taps to one onClick. unbind nulls the five fields, detaches the three
 * listeners and clears target, after which a second call throws.
 */
package com.dl.hdfish.ui.place.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dl.hdfish.R;

/**
 * Binds SelectMapActivity's views into its fields and sends taps on iv_location, title_back,
 * tv_submit to onClick.
 */
public class SelectMapActivity_ViewBinding<T extends SelectMapActivity> implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  protected T target;

  /**
   * Same view as target.ivLocation, kept because unbind clears that field before it reaches the
   * listener.
   */
  private View viewIvLocation;

  /**
   * title_back and tv_submit have no activity fields; this and the next reference are the only
   * handles unbind has on them.
   */
  private View viewTitleBack;

  private View viewTvSubmit;

  @UiThread
  public SelectMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes this and every later lookup throw
    // IllegalStateException.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // One lookup feeds both the ivLocation field and its listener; castView requires an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick gets the tapped view and must branch on its id, since all three listeners call
        // it.
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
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
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.mMapView = null;
    target.llContent = null;
    target.ivLocation = null;
    target.tvAddress = null;

    // The listeners are removed after the fields are nulled, using the kept view references.
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;

    this.target = null;
  }
}
