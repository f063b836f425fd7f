/*
 * Binds the login screen's eight views into LoginActivity and sends six of them to onClick with
 * the tapped view. Only et_mobile and et_password are plain lookups without a listener. Each
 * clickable view is kept twice, as the typed activity field and as a plain View here, so unbind
 * can still detach listeners after it has nulled the activity's fields. Construct once on the UI
 * thread after the layout exists; unbind exactly once.
 */
package com.dl.hdfish.ui.personal.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds LoginActivity's views into its fields and sends taps on iv_back, tv_to_register, tv_login,
 * tv_forget, ll_qq_login, ll_wx_login to onClick.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  private View viewIvBack;

  private View viewTvToRegister;

  private View viewTvLogin;

  private View viewTvForget;

  private View viewLlQqLogin;

  private View viewLlWxLogin;

  /**
   * source is the view the ids are searched under; each required id that is absent makes
   * construction throw IllegalStateException.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All six listeners share Butter Knife's debounce, so a tap on tv_login followed by one on
    // ll_qq_login before the main thread re-enables clicks yields only the first onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onClick'");
    target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    viewTvToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups: these two EditTexts get no listener and so have no view field here.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_login, "field 'llQqLogin' and method 'onClick'");
    // castView checks the type; if ll_qq_login is not a LinearLayout it throws
    // IllegalStateException naming field 'llQqLogin'.
    target.llQqLogin = Utils.castView(view, R.id.ll_qq_login, "field 'llQqLogin'", LinearLayout.class);
    viewLlQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onClick'");
    target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
    viewLlWxLogin = view;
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

    target.ivBack = null;
    target.tvToRegister = null;
    target.etMobile = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.tvForget = null;
    target.llQqLogin = null;
    target.llWxLogin = null;

    // Each listener captured the activity, so leaving one attached would keep the activity
    // reachable from its view after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvToRegister.setOnClickListener(null);
    viewTvToRegister = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;
    viewLlQqLogin.setOnClickListener(null);
    viewLlQqLogin = null;
    viewLlWxLogin.setOnClickListener(null);
    viewLlWxLogin = null;

    // Cleared last; a second unbind now hits the check above and throws.
    this.target = null;
  }
}
