/*
 * Binds ReportPlaceOtherActivity to its layout. titleName, titleRight and the etReason input are
 * looked up under source, and debounced taps on title_right and title_back go to the activity's
 * single onClick along with the tapped view. Both clickable views are kept so unbind can detach
 * them, and unbind works only once.
 */
package com.dl.hdfish.ui.place.detail.other;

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
 * Binds ReportPlaceOtherActivity's views into its fields and sends taps on title_right, title_back
 * to onClick.
 */
public class ReportPlaceOtherActivity_ViewBinding<T extends ReportPlaceOtherActivity> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  private View viewTitleRight;

  private View viewTitleBack;

  @UiThread
  public ReportPlaceOtherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if title_name is missing or is not a TextView, so the activity never receives a
    // partly typed field.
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
    // etReason must be an EditText or a subclass of it, or the type check throws.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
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
    // A second call stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleRight = null;
    target.etReason = null;

    // Done after the fields are nulled, using the binding's own references to the two views.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
