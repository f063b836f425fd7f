/*
 * Binds the verify-current-mobile screen: titleName, tvMobile, tvGetCode and etCode go into the
 * activity, and taps on tv_get_code, title_back and tv_next reach onClick with the tapped view, so
 * the handler must branch on its id. title_back and tv_next have no field on the activity, so the
 * binding keeps its own references to them for unbind.
 */
package com.dl.hdfish.ui.personal.info.changemobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds CheckMobileActivity's views into its fields and sends taps on tv_get_code, title_back,
 * tv_next to onClick.
 */
public class CheckMobileActivity_ViewBinding<T extends CheckMobileActivity> implements Unbinder {
  protected T target;

  private View viewTvGetCode;

  private View viewTitleBack;

  /**
   * Kept only so unbind can remove the listener; the activity gets no field for this view.
   */
  private View viewTvNext;

  @UiThread
  public CheckMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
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
    // Its position between two click bindings has no effect unless an id is missing, in which case
    // lookups after the failing one never run.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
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
    target.tvMobile = null;
    target.tvGetCode = null;
    target.etCode = null;

    // Three listeners are removed here, matching the three attached in the constructor.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    this.target = null;
  }
}
