/*
 * Wires BindQQActivity's layout into the activity: the constructor copies title_name and tv_state
 * into its fields and sends taps on title_back to onClick, which takes no argument here. unbind
 * reverses both steps and may run only once.
 */
package com.dl.hdfish.ui.personal.info.bindqq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class BindQQActivity_ViewBinding<T extends BindQQActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  @UiThread
  public BindQQActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    // The listener keeps the constructor's target parameter rather than this.target, so only
    // removing it in unbind lets go of the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tvState = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
