/*
 * Wires WWBindedActivity's annotated fields and its back click, finding each view in the given
 * source view, and undoes that wiring in unbind. The constructor fills titleName and wwName and
 * keeps the title_back view so unbind can detach its listener. unbind can run only once: it clears
 * target, and a second call throws.
 */
package com.dl.hdfish.ui.personal.info.bindww;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class WWBindedActivity_ViewBinding<T extends WWBindedActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  @UiThread
  public WWBindedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.wwName = Utils.findRequiredViewAsType(source, R.id.ww_name, "field 'wwName'", TextView.class);
    // A required lookup fails with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener drops clicks that follow too closely on a previous one, so a double
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.wwName = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
