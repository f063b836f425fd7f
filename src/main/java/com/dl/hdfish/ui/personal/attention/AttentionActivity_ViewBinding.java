/*
 * Finds the title text, the attentionList RecyclerView and the llContent container under the root
 * view and stores them in the target's fields. It also sends taps on iv_back to the target's
 * onClick, which takes no arguments. The back view gets no field on the target, so it is kept here
 * for unbind, which clears the three fields, detaches the listener and forgets the target.
 */
package com.dl.hdfish.ui.personal.attention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds AttentionActivity's views into its fields and sends taps on iv_back to onClick.
 */
public class AttentionActivity_ViewBinding<T extends AttentionActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference this binding keeps to iv_back; unbind needs it to remove the listener.
   */
  private View viewIvBack;

  @UiThread
  public AttentionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.attentionList = Utils.findRequiredViewAsType(source, R.id.attention_list, "field 'attentionList'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The description lists only the method because no field receives this view, and it is never
    // cast, so any View type works.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.attentionList = null;
    target.llContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
