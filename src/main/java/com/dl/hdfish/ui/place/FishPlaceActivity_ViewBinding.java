/*
 * Connects a FishPlaceActivity to its inflated layout. The constructor finds each required view by
 * id, fills twelve fields on the activity, and gives six views debounced listeners that all
 * forward to the single onClick, which has to branch on the view passed in. It runs on the UI
 * thread after the layout is set, and throws, naming the field, if a view is missing or of the
 * wrong type. unbind reverses every field and listener and can run only once.
 */
package com.dl.hdfish.ui.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds FishPlaceActivity's views into its fields and sends taps on tv_map, title_back, ll_near,
 * ll_nearest, ll_screen, ll_add to onClick.
 */
public class FishPlaceActivity_ViewBinding<T extends FishPlaceActivity> implements Unbinder {
  protected T target;

  private View viewTvMap;

  private View viewTitleBack;

  private View viewLlNear;

  private View viewLlNearest;

  private View viewLlScreen;

  private View viewLlAdd;

  @UiThread
  public FishPlaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_map is fetched once and used both as the tvMap field, cast to TextView, and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_map, "field 'tvMap' and method 'onClick'");
    target.tvMap = Utils.castView(view, R.id.tv_map, "field 'tvMap'", TextView.class);
    viewTvMap = view;
    // The debounced listener ignores further taps until the main thread has run its posted
    // re-enable step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.placeList = Utils.findRequiredViewAsType(source, R.id.place_list, "field 'placeList'", RecyclerView.class);
    // PtrFrameLayout comes from the pull-to-refresh library; a layout node of another type makes
    // this lookup throw.
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    target.tvNear = Utils.findRequiredViewAsType(source, R.id.tv_near, "field 'tvNear'", TextView.class);
    target.ivNear = Utils.findRequiredViewAsType(source, R.id.iv_near, "field 'ivNear'", ImageView.class);
    target.tvNearest = Utils.findRequiredViewAsType(source, R.id.tv_nearest, "field 'tvNearest'", TextView.class);
    target.ivNearest = Utils.findRequiredViewAsType(source, R.id.iv_nearest, "field 'ivNearest'", ImageView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
    // grayLayout is kept as a plain View, so no type check runs for it.
    target.grayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'grayLayout'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The remaining five views are only click sources. The activity keeps no field for them, so
    // these stored references are what unbind uses to detach them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_near, "method 'onClick'");
    viewLlNear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearest, "method 'onClick'");
    viewLlNearest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen, "method 'onClick'");
    viewLlScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    viewLlAdd = view;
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
    // A null target marks a finished unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMap = null;
    target.placeList = null;
    target.pullToRefresh = null;
    target.tvNear = null;
    target.ivNear = null;
    target.tvNearest = null;
    target.ivNearest = null;
    target.tvScreen = null;
    target.ivScreen = null;
    target.grayLayout = null;
    target.etSearch = null;
    target.rlBottom = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewTvMap.setOnClickListener(null);
    viewTvMap = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLlNear.setOnClickListener(null);
    viewLlNear = null;
    viewLlNearest.setOnClickListener(null);
    viewLlNearest = null;
    viewLlScreen.setOnClickListener(null);
    viewLlScreen = null;
    viewLlAdd.setOnClickListener(null);
    viewLlAdd = null;

    // Clearing target last lets the null check above catch a repeat call.
    this.target = null;
  }
}
