/*
 * Fills six VerfyMobileActivity fields, among them both an EditText and a TextView for the mobile
 * number, and attaches three debounced click forwarders, one of which, on tv_next, has no activity
 * field and is reachable only through viewTvNext. unbind nulls the six fields, removes the three
 * listeners and then marks itself spent.
 */
package com.dl.hdfish.ui.personal.login.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds VerfyMobileActivity's views into its fields and sends taps on title_back, tv_get_code,
 * tv_next to onClick.
 */
public class VerfyMobileActivity_ViewBinding<T extends VerfyMobileActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTvGetCode;

  /**
   * The only handle on tv_next, since the activity gets no field for it.
   */
  private View viewTvNext;

  @UiThread
  public VerfyMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // et_mobile, et_code and tv_mobile are each required; a layout lacking any of them makes
    // construction throw before tv_get_code is bound.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
    // Like the others it passes the view, so onClick can tell tv_next from title_back and
    // tv_get_code by id.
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
    // Checked before any field is touched, so a repeated call changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvMobile = null;
    target.tvGetCode = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    // Removing this listener is what releases the activity from tv_next, which unbind cannot reach
    // through the target's fields.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    this.target = null;
  }
}
