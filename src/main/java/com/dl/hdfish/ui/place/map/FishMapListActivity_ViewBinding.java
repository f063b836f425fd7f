/*
 * Connects FishMapListActivity to a layout that holds a Baidu MapView, a place info panel, a
 * search box and a result list. Fifteen fields are filled from source, and tv_gps, title_back,
 * tv_list and iv_location send debounced taps to the single onClick. unbind clears all fifteen
 * fields and the four listeners and then drops the target, so it can run only once.
 */
package com.dl.hdfish.ui.place.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dl.hdfish.R;
import com.github.ornolfr.ratingview.RatingView;

/**
 * Binds FishMapListActivity's views into its fields and sends taps on tv_gps, title_back, tv_list,
 * iv_location to onClick.
 */
public class FishMapListActivity_ViewBinding<T extends FishMapListActivity> implements Unbinder {
  /**
   * Cleared last in unbind; the null check at the top of unbind depends on it.
   */
  protected T target;

  /**
   * Same view as target.tvGps, kept because unbind nulls that field before it removes the
   * listener.
   */
  private View viewTvGps;

  /**
   * title_back, tv_list and iv_location have no activity fields, so these references are what
   * unbind uses to detach their listeners.
   */
  private View viewTitleBack;

  private View viewTvList;

  private View viewIvLocation;

  @UiThread
  public FishMapListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup here throws if its id is missing under source or has another view type, so the
    // layout must contain all fifteen bound ids plus the three listener-only ones.
    target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", RatingView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvPlaceLocation = Utils.findRequiredViewAsType(source, R.id.tv_place_location, "field 'tvPlaceLocation'", TextView.class);
    target.tvPlacePhone = Utils.findRequiredViewAsType(source, R.id.tv_place_phone, "field 'tvPlacePhone'", TextView.class);
    // tv_gps is both stored and clickable, so it is found once and then cast to a TextView.
    view = Utils.findRequiredView(source, R.id.tv_gps, "field 'tvGps' and method 'onClick'");
    target.tvGps = Utils.castView(view, R.id.tv_gps, "field 'tvGps'", TextView.class);
    viewTvGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick serves all four views, so it must distinguish them by the view passed
        // in.
        target.onClick(p0);
      }
    });
    target.tvFeeRules = Utils.findRequiredViewAsType(source, R.id.tv_fee_rules, "field 'tvFeeRules'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The layout's map view must be this Baidu MapView class or a subclass, or the type check
    // throws.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.placeList = Utils.findRequiredViewAsType(source, R.id.place_list, "field 'placeList'", RecyclerView.class);
    target.llNoPlace = Utils.findRequiredViewAsType(source, R.id.ll_no_place, "field 'llNoPlace'", LinearLayout.class);
    // Found without a cast, because only the listener uses it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClick'");
    viewTvList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    viewIvLocation = view;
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
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPlace = null;
    target.tvPlaceName = null;
    target.starView = null;
    target.tvDistance = null;
    target.tvPlaceLocation = null;
    target.tvPlacePhone = null;
    target.tvGps = null;
    target.tvFeeRules = null;
    target.llContent = null;
    // Only the reference is dropped; unbind makes no call on the MapView itself.
    target.mMapView = null;
    target.llInfo = null;
    target.etSearch = null;
    target.llSearchResult = null;
    target.placeList = null;
    target.llNoPlace = null;

    // The fields are already null here, so the listeners are removed through the binding's own
    // view references.
    viewTvGps.setOnClickListener(null);
    viewTvGps = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvList.setOnClickListener(null);
    viewTvList = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;

    this.target = null;
  }
}
