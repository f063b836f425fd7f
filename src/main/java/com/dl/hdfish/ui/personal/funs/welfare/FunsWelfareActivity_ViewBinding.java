/*
 * Connects a FunsWelfareActivity to its layout. The constructor stores the title, time, fan-number
 * and avatar views in the activity's fields and sends title_back taps to the activity's
 * no-argument onClick. unbind clears those four fields and the back listener, then nulls target,
 * so a second call throws.
 */
package com.dl.hdfish.ui.personal.funs.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds FunsWelfareActivity's views into its fields and sends taps on title_back to onClick.
 */
public class FunsWelfareActivity_ViewBinding<T extends FunsWelfareActivity> implements Unbinder {
  /**
   * Non-null until unbind; its null value is the already-unbound marker checked there.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View viewTitleBack;

  @UiThread
  public FunsWelfareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFunsNum = Utils.findRequiredViewAsType(source, R.id.tv_funs_num, "field 'tvFunsNum'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is not passed on, since this activity's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tvTime = null;
    target.tvFunsNum = null;
    target.userIcon = null;

    // Detaching the listener drops its reference to target, so the back view cannot keep the
    // activity alive.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
