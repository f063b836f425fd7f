/*
 * Fills the home page fragment's fourteen view fields from the inflated source view. Taps on the
 * location text, the weather row, the message icon and the search text all go to the fragment's
 * single onClick, which receives the tapped view. The four clickable views are also kept in
 * private fields, so unbind can detach their listeners after it nulls the fragment's fields.
 * Construction must follow inflation, and unbind can run only once.
 */
package com.dl.hdfish.ui.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.CustomGridView;
import com.dl.hdfish.ui.homepage.run_textview.RxTextViewVerticalMore;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds HomePageFragment's views into its fields and sends taps on tv_location, ll_weather,
 * iv_message, tv_search to onClick.
 */
public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Views that got a click listener; they are held here because unbind nulls the fragment's fields
   * before it removes the listeners.
   */
  private View viewTvLocation;

  private View viewLlWeather;

  private View viewIvMessage;

  private View viewTvSearch;

  @UiThread
  public HomePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used instead of findRequiredViewAsType because the untyped
    // view is also needed for the listener and the private field. The description names both the
    // field and the method so the error message points at either.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    // DebouncingOnClickListener drops a tap that follows another before the main thread re-enables
    // clicks, so a double tap runs onClick once. The target is final so the anonymous listener can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvWeatherFish = Utils.findRequiredViewAsType(source, R.id.tv_weather_fish, "field 'tvWeatherFish'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_weather, "field 'llWeather' and method 'onClick'");
    target.llWeather = Utils.castView(view, R.id.ll_weather, "field 'llWeather'", LinearLayout.class);
    viewLlWeather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusBarFix is stored as a plain View without a cast, so any view type under that id is
    // accepted.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.classGrid = Utils.findRequiredViewAsType(source, R.id.class_grid, "field 'classGrid'", CustomGridView.class);
    target.runView = Utils.findRequiredViewAsType(source, R.id.run_view, "field 'runView'", RxTextViewVerticalMore.class);
    target.todayList = Utils.findRequiredViewAsType(source, R.id.today_list, "field 'todayList'", RecyclerView.class);
    target.likeList = Utils.findRequiredViewAsType(source, R.id.like_list, "field 'likeList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocation = null;
    target.ivWeather = null;
    target.tvWeatherFish = null;
    target.tvWeather = null;
    target.llWeather = null;
    target.ivMessage = null;
    target.tvSearch = null;
    target.statusBarFix = null;
    target.banner = null;
    target.classGrid = null;
    target.runView = null;
    target.todayList = null;
    target.likeList = null;
    target.pullToRefresh = null;

    // Each anonymous listener holds the fragment. Removing the listeners stops these views from
    // keeping the fragment reachable after unbind.
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewLlWeather.setOnClickListener(null);
    viewLlWeather = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;

    // With target null, any later unbind throws at the check at the top.
    this.target = null;
  }
}
