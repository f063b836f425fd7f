/*
 * Links SysMessageDetailActivity to its layout. The constructor stores the title bar name, image,
 * title, time and body views in the activity's fields. It also attaches debouncing listeners to
 * title_back and tv_go, and both of them call the one onClick. Neither clickable view has a field,
 * so the binding keeps its own references to them. unbind clears all of this once; a second call
 * throws.
 */
package com.dl.hdfish.ui.message.sys.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds SysMessageDetailActivity's views into its fields and sends taps on title_back, tv_go to
 * onClick.
 */
public class SysMessageDetailActivity_ViewBinding<T extends SysMessageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The activity has no field for title_back or tv_go; these references exist only so unbind can
   * detach the listeners.
   */
  private View viewTitleBack;

  private View viewTvGo;

  @UiThread
  public SysMessageDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the expected class, so a
    // layout mismatch fails as soon as the screen is bound.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The description names only the method, because this view is bound to a listener and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClick'");
    viewTvGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick, which has to tell title_back from tv_go by view
        // id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;

    // Detaching the listeners stops late taps from calling onClick after the fields have been
    // nulled.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;

    this.target = null;
  }
}
