/*
 * Fills LoadH5Activity's title, content text and WebView fields and sends taps on the back view,
 * through a debounced listener, to its no-argument onClick. unbind clears it all and throws if
 * repeated.
 */
package com.dl.hdfish.ui.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds LoadH5Activity's views into its fields and sends taps on back to onClick.
 */
public class LoadH5Activity_ViewBinding<T extends LoadH5Activity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the back listener, because back has no activity field.
   */
  private View viewBack;

  @UiThread
  public LoadH5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, since onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tvContent = null;
    target.webview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;

    // Nulled last, so the guard at the top rejects a second unbind.
    this.target = null;
  }
}
