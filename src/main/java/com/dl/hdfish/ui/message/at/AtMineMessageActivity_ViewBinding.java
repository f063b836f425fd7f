/*
 * Connects the at-me message layout to AtMineMessageActivity. Nine views become fields, including
 * a pull-to-refresh frame, an emotion panel and a comment box, and three views send taps to
 * onClick(View). title_right is both a field and a click source, while title_back and iv_at only
 * receive listeners. unbind clears all of it once.
 */
package com.dl.hdfish.ui.message.at;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.lqr.emoji.EmotionLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds AtMineMessageActivity's views into its fields and sends taps on title_right, title_back,
 * iv_at to onClick.
 */
public class AtMineMessageActivity_ViewBinding<T extends AtMineMessageActivity> implements Unbinder {
  /**
   * Non-null only between the constructor and unbind; the null check in unbind depends on it.
   */
  protected T target;

  /**
   * These three views are held only so unbind can remove their listeners.
   */
  private View viewTitleRight;

  private View viewTitleBack;

  private View viewIvAt;

  @UiThread
  public AtMineMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is looked up once as a plain View, so the same object gets the listener and,
    // after castView checks that it is a TextView, the field; the text names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", ListView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // elEmotion must be an EmotionLayout from the emoji library, or the lookup fails.
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.flEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'flEmotionView'", FrameLayout.class);
    target.ivEmoj = Utils.findRequiredViewAsType(source, R.id.iv_emoj, "field 'ivEmoj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_at gets a listener but no field, so the activity reaches it only through onClick.
    view = Utils.findRequiredView(source, R.id.iv_at, "method 'onClick'");
    viewIvAt = view;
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
    // Calling unbind twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleRight = null;
    target.pullToRefresh = null;
    target.messageList = null;
    target.llBottom = null;
    target.elEmotion = null;
    target.etComment = null;
    target.flEmotionView = null;
    target.ivEmoj = null;

    // Each listener is removed and its view dropped, so the views no longer reach the activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewIvAt.setOnClickListener(null);
    viewIvAt = null;

    this.target = null;
  }
}
