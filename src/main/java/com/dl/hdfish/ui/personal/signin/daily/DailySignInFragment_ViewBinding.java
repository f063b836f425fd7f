/*
 * Connects a DailySignInFragment to its inflated layout. The constructor fills the flipper,
 * tvCurrent and tvSignIn fields, and gives tv_sign_in, rl_previous and rl_next debounced listeners
 * that all call the fragment's one onClick. It throws if a required view is missing or of the
 * wrong type. unbind clears the fields and listeners and works only once.
 */
package com.dl.hdfish.ui.personal.signin.daily;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds DailySignInFragment's views into its fields and sends taps on tv_sign_in, rl_previous,
 * rl_next to onClick.
 */
public class DailySignInFragment_ViewBinding<T extends DailySignInFragment> implements Unbinder {
  protected T target;

  private View viewTvSignIn;

  private View viewRlPrevious;

  private View viewRlNext;

  @UiThread
  public DailySignInFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    // tv_sign_in is looked up once and used both as the tvSignIn field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    viewTvSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_previous and rl_next get no field, so only these stored references let unbind detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_previous, "method 'onClick'");
    viewRlPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'onClick'");
    viewRlNext = view;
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
    // A null target means the binding was already cleared, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flipper = null;
    target.tvCurrent = null;
    target.tvSignIn = null;

    // Dropping the listeners stops the views from calling into the fragment after its view is
    // gone.
    viewTvSignIn.setOnClickListener(null);
    viewTvSignIn = null;
    viewRlPrevious.setOnClickListener(null);
    viewRlPrevious = null;
    viewRlNext.setOnClickListener(null);
    viewRlNext = null;

    this.target = null;
  }
}
