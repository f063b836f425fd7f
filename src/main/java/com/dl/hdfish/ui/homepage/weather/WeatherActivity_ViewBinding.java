/*
 * Connects WeatherActivity's annotated fields and click handler to the views of its inflated
 * layout, and disconnects them again. The constructor finds each view by id, casts it to the
 * field's type and stores it on the target. title_name is both a field and a click source, while
 * title_back is only a click source. Clicks on both go through debouncing listeners to
 * target.onClick. unbind reverses all of this, nulling every field and listener, and it can
 * succeed only once.
 */
package com.dl.hdfish.ui.homepage.weather;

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

import com.dl.hdfish.R;

public class WeatherActivity_ViewBinding<T extends WeatherActivity> implements Unbinder {
  /**
   * Set to null in unbind; a null target marks the binding as already released.
   */
  protected T target;

  /**
   * Keeps the title_back view so unbind can remove its click listener.
   */
  private View view2131689620;

  /**
   * Keeps the title_name view so unbind can remove its click listener.
   */
  private View view2131689622;

  @UiThread
  public WeatherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // title_name is looked up once and used both for the titleName field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onClick'");
    target.titleName = Utils.castView(view, R.id.title_name, "field 'titleName'", TextView.class);
    view2131689622 = view;
    // The listener forwards clicks to onClick, which tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrentTem = Utils.findRequiredViewAsType(source, R.id.tv_current_tem, "field 'tvCurrentTem'", TextView.class);
    target.tvCurrentWeather = Utils.findRequiredViewAsType(source, R.id.tv_current_weather, "field 'tvCurrentWeather'", TextView.class);
    target.tvHighTem = Utils.findRequiredViewAsType(source, R.id.tv_high_tem, "field 'tvHighTem'", TextView.class);
    target.tvLowTem = Utils.findRequiredViewAsType(source, R.id.tv_low_tem, "field 'tvLowTem'", TextView.class);
    target.ivFish = Utils.findRequiredViewAsType(source, R.id.iv_fish, "field 'ivFish'", ImageView.class);
    target.tvFishScore = Utils.findRequiredViewAsType(source, R.id.tv_fish_score, "field 'tvFishScore'", TextView.class);
    target.tvFishState = Utils.findRequiredViewAsType(source, R.id.tv_fish_state, "field 'tvFishState'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    target.tvPressure = Utils.findRequiredViewAsType(source, R.id.tv_pressure, "field 'tvPressure'", TextView.class);
    target.tvWindDirction = Utils.findRequiredViewAsType(source, R.id.tv_wind_dirction, "field 'tvWindDirction'", TextView.class);
    target.tvWindPower = Utils.findRequiredViewAsType(source, R.id.tv_wind_power, "field 'tvWindPower'", TextView.class);
    target.tvAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tvAirQuality'", TextView.class);
    target.tvSunRaise = Utils.findRequiredViewAsType(source, R.id.tv_sun_raise, "field 'tvSunRaise'", TextView.class);
    target.tvSunSet = Utils.findRequiredViewAsType(source, R.id.tv_sun_set, "field 'tvSunSet'", TextView.class);
    target.weatherList = Utils.findRequiredViewAsType(source, R.id.weather_list, "field 'weatherList'", RecyclerView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // title_back has no field, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131689620 = view;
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
    // A second call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tvCurrentTem = null;
    target.tvCurrentWeather = null;
    target.tvHighTem = null;
    target.tvLowTem = null;
    target.ivFish = null;
    target.tvFishScore = null;
    target.tvFishState = null;
    target.tvHumidity = null;
    target.tvPressure = null;
    target.tvWindDirction = null;
    target.tvWindPower = null;
    target.tvAirQuality = null;
    target.tvSunRaise = null;
    target.tvSunSet = null;
    target.weatherList = null;
    target.llBg = null;

    // Removing the listeners means the views no longer hold references to the activity through
    // them.
    view2131689620.setOnClickListener(null);
    view2131689620 = null;
    view2131689622.setOnClickListener(null);
    view2131689622 = null;

    this.target = null;
  }
}
