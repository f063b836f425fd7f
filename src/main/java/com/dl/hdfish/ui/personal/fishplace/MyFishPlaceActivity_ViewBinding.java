/*
 * Wires a MyFishPlaceActivity to its inflated layout. The constructor looks up the tab layout,
 * title text and view pager by id and stores them in the activity's fields. It then hooks back_img
 * to the activity's no-argument onClick. unbind undoes all of this in one pass, and a second call
 * finds target null and throws.
 */
package com.dl.hdfish.ui.personal.fishplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dl.hdfish.R;

/**
 * Binds MyFishPlaceActivity's views into its fields and sends taps on back_img to onClick.
 */
public class MyFishPlaceActivity_ViewBinding<T extends MyFishPlaceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how unbind detects that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set on it; the activity has no field for
   * this view.
   */
  private View viewBackImg;

  @UiThread
  public MyFishPlaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // findRequiredView throws if back_img is absent from source, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    viewBackImg = view;
    // The debouncing listener ignores a repeat tap that arrives before it re-enables, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    target.tabLayout = null;
    target.titleName = null;
    target.viewPager = null;

    // Removing the anonymous listener drops its hold on target, so a view that outlives the
    // activity no longer keeps it in memory.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;

    this.target = null;
  }
}
