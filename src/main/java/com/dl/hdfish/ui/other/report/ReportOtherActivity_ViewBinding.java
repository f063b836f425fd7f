/*
 * Finds the report screen's title bar, photo grid and reason input under a root view and stores
 * them in the target's fields. Taps on the back and right title views go to the target's onClick
 * along with the tapped view. Both clickable views are also kept in private fields so unbind can
 * detach their listeners after nulling the target's fields. Binding happens once in the
 * constructor, and unbind may run only once.
 */
package com.dl.hdfish.ui.other.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds ReportOtherActivity's views into its fields and sends taps on title_back, title_right to
 * onClick.
 */
public class ReportOtherActivity_ViewBinding<T extends ReportOtherActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewTitleBack;

  private View viewTitleRight;

  @UiThread
  public ReportOtherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks that the view exists, then castView checks its type, so a missing id
    // and a wrong widget type fail with different messages.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables clicks, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so that one onClick can tell title_back from title_right by id.
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", GridView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.titleRight = null;
    target.photoGrid = null;
    target.etReason = null;

    // Removing the listeners stops these views from keeping the target reachable through the
    // anonymous listeners that captured it.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;

    this.target = null;
  }
}
