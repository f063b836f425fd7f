/*
 * Fills titleName, etId and tvBind from the source view and passes the tapped view to onClick, so
 * one handler can tell tv_bind from title_back by id. Each tapped view is also held in a field
 * here so unbind can detach its listener; a second unbind throws.
 */
package com.dl.hdfish.ui.personal.info.bindww;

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
 * Binds BindWWActivity's views into its fields and sends taps on tv_bind, title_back to onClick.
 */
public class BindWWActivity_ViewBinding<T extends BindWWActivity> implements Unbinder {
  protected T target;

  private View viewTvBind;

  private View viewTitleBack;

  @UiThread
  public BindWWActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    // One lookup serves both the field and the listener; castView throws IllegalStateException if
    // tv_bind is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewTvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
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
    // this.target is nulled last, so it doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.etId = null;
    target.tvBind = null;

    // Listeners reach the activity through the captured target, so they must be detached as well
    // as the fields nulled.
    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
