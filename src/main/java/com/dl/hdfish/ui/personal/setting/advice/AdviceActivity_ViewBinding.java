/*
 * Connects AdviceActivity to its layout: the constructor looks up titleName, titleRight and
 * etAdvice in source and routes clicks on title_right and title_back to target.onClick through
 * DebouncingOnClickListener. unbind reverses every step, nulling the fields and removing both
 * listeners.
 */
package com.dl.hdfish.ui.personal.setting.advice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class AdviceActivity_ViewBinding<T extends AdviceActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; a second unbind then throws IllegalStateException.
   */
  protected T target;

  /**
   * view2131689623 holds the title_right view so unbind can remove its listener.
   */
  private View view2131689623;

  /**
   * view2131689620 holds the title_back view for the same reason.
   */
  private View view2131689620;

  @UiThread
  public AdviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from source, naming the field or method in
    // the message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view2131689623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleRight = null;
    target.etAdvice = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    view2131689623.setOnClickListener(null);
    view2131689623 = null;
    view2131689620.setOnClickListener(null);
    view2131689620 = null;

    this.target = null;
  }
}
