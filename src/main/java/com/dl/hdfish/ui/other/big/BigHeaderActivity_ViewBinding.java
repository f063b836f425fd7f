/*
 * Uses ButterKnife to find the image view under the root and store it, cast to PhotoView, in the
 * target's image field. unbind clears that field and forgets the target, after which any further
 * unbind throws.
 */
package com.dl.hdfish.ui.other.big;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Binds BigHeaderActivity's views into its fields.
 */
public class BigHeaderActivity_ViewBinding<T extends BigHeaderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BigHeaderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks the image id or that view is not a PhotoView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
