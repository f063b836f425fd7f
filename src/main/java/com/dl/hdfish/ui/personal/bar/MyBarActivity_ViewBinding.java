/*
 * Finds the title text, a TabLayout and a ViewPager under the root view and stores them in the
 * target's fields, and wires taps on iv_back to the target's onClick, which takes no arguments.
 * unbind clears the three fields, removes that listener and drops the target, after which any
 * further unbind throws.
 */
package com.dl.hdfish.ui.personal.bar;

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
 * Binds MyBarActivity's views into its fields and sends taps on iv_back to onClick.
 */
public class MyBarActivity_ViewBinding<T extends MyBarActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  @UiThread
  public MyBarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // tab_layout and view_pager must exist with these exact types, or binding throws before the
    // back listener is ever set.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // Debounced, so a repeat tap that comes before clicks are re-enabled is ignored.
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

    target.titleName = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener stops the back view from holding the target through the reference the
    // listener captured.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
