/*
 * Wires SignInActivity's annotated fields to views found in the given source view and attaches its
 * back-button click handler; unbind reverses both.
 */
package com.dl.hdfish.ui.personal.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.AutoViewPager;
import com.dl.hdfish.custom_view.GradationScrollView;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the click listener installed on it.
   */
  private View view2131689620;

  @UiThread
  public SignInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'tvGoldNum'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131689620 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's onClick.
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
    // A second call to unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tvGoldNum = null;
    target.tabLayout = null;
    target.scrollView = null;
    target.rlTop = null;
    target.viewPager = null;

    // Removing the listener breaks the view's reference back to the target.
    view2131689620.setOnClickListener(null);
    view2131689620 = null;

    this.target = null;
  }
}
