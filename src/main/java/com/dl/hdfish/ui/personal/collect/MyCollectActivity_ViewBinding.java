/*
 * Finds a TabLayout, a ViewPager and the title text under the root view and stores them in the
 * target's fields, then sends taps on back_arrow to the target's onClick, which takes no
 * arguments. unbind nulls those fields, detaches the back listener and drops the target, so it can
 * run only once.
 */
package com.dl.hdfish.ui.personal.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds MyCollectActivity's views into its fields and sends taps on back_arrow to onClick.
 */
public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  private View viewBackArrow;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has the wrong type, so binding stops at
    // the first bad view.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // back_arrow has no field on the target and is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'onClick'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so onClick cannot tell which view was tapped; in this binding it is
        // reached only from back_arrow.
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
    target.viewPager = null;
    target.titleName = null;

    // Detaching the listener ends the view's reference to the captured target before the held view
    // is dropped.
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;

    this.target = null;
  }
}
