/*
 * Wires BarListActivity's layout to its fields. The constructor looks up each required view,
 * stores it in the activity and attaches a debouncing click listener to each tappable one; unbind
 * reverses all of this. Construction must follow setContentView, and unbind may run once only,
 * because a second call throws.
 */
package com.dl.hdfish.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds BarListActivity's views into its fields and sends taps on tv_all, tv_specil, iv_message,
 * title_back, ll_send_bar, tv_show_photo to onClick.
 */
public class BarListActivity_ViewBinding<T extends BarListActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are also kept here, so unbind can still detach their listeners after clearing
   * the activity's fields.
   */
  private View viewTvAll;

  private View viewTvSpecil;

  private View viewIvMessage;

  private View viewTitleBack;

  private View viewLlSendBar;

  private View viewTvShowPhoto;

  @UiThread
  public BarListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or has another view type, so a layout change fails at bind time rather than
    // at first use.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A view that is both a field and a click target is found once and cast separately, and the
    // same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap has been handled
    // on the main thread, so a quick double tap reaches onClick once. All six listeners call the
    // same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specil, "field 'tvSpecil' and method 'onClick'");
    target.tvSpecil = Utils.castView(view, R.id.tv_specil, "field 'tvSpecil'", TextView.class);
    viewTvSpecil = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tv_today_num, "field 'tvTodayNum'", TextView.class);
    target.topList = Utils.findRequiredViewAsType(source, R.id.top_list, "field 'topList'", RecyclerView.class);
    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_bar, "field 'llSendBar' and method 'onClick'");
    target.llSendBar = Utils.castView(view, R.id.ll_send_bar, "field 'llSendBar'", LinearLayout.class);
    viewLlSendBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_photo, "field 'tvShowPhoto' and method 'onClick'");
    target.tvShowPhoto = Utils.castView(view, R.id.tv_show_photo, "field 'tvShowPhoto'", TextView.class);
    viewTvShowPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy, so the null check and the clearing below work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the activity from reaching views after unbind; code that touches
    // these fields afterwards gets null.
    target.ivImg = null;
    target.tvName = null;
    target.tvAll = null;
    target.tvSpecil = null;
    target.tvTotalNum = null;
    target.tvTodayNum = null;
    target.topList = null;
    target.barList = null;
    target.ivMessage = null;
    target.pullToRefresh = null;
    target.titleBack = null;
    target.llSendBar = null;
    target.tvShowPhoto = null;
    target.rlContent = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, which
    // the view would otherwise keep holding.
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvSpecil.setOnClickListener(null);
    viewTvSpecil = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLlSendBar.setOnClickListener(null);
    viewLlSendBar = null;
    viewTvShowPhoto.setOnClickListener(null);
    viewTvShowPhoto = null;

    // Cleared last, so a second unbind hits the check above.
    this.target = null;
  }
}
