/*
 * Connects a BarReplyAdapter row holder to its layout. The constructor looks up the css_text view
 * in the row and stores it in the holder's cssText field. unbind clears that field and the stored
 * holder, so calling it a second time throws.
 */
package com.dl.hdfish.ui.bar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.sflin.csstextview.CSSTextView;

public class BarReplyAdapter$ViewHolder_ViewBinding<T extends BarReplyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BarReplyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no css_text view or it is not a CSSTextView. A
    // bad layout therefore fails here, not later as a null field.
    target.cssText = Utils.findRequiredViewAsType(source, R.id.css_text, "field 'cssText'", CSSTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cssText = null;

    this.target = null;
  }
}
