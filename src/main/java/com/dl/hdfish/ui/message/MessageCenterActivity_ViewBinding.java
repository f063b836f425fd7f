/*
 * Connects the message center layout to its activity. Six required views become fields, and four
 * tappable views each get a debounced listener that calls onClick(View) with the tapped view,
 * which then switches on its id. The four views are kept so unbind can detach their listeners;
 * after that the target is dropped, and a second unbind throws.
 */
package com.dl.hdfish.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class MessageCenterActivity_ViewBinding<T extends MessageCenterActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewLlSys;

  private View viewLlAt;

  private View viewLlReply;

  @UiThread
  public MessageCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not a TextView; the
    // quoted text names the field in that message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvSysNum = Utils.findRequiredViewAsType(source, R.id.tv_sys_num, "field 'tvSysNum'", TextView.class);
    target.tvAtNum = Utils.findRequiredViewAsType(source, R.id.tv_at_num, "field 'tvAtNum'", TextView.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The same local view is reused for each clickable id, and its value is copied to a dedicated
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, which onClick needs to tell the four ids apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sys, "method 'onClick'");
    viewLlSys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_at, "method 'onClick'");
    viewLlAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reply, "method 'onClick'");
    viewLlReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its references to the view tree.
    target.titleName = null;
    target.tvSysNum = null;
    target.tvAtNum = null;
    target.tvReplyNum = null;
    target.chatList = null;
    target.tvEmpty = null;

    // Listeners are removed as well, since each one captures target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLlSys.setOnClickListener(null);
    viewLlSys = null;
    viewLlAt.setOnClickListener(null);
    viewLlAt = null;
    viewLlReply.setOnClickListener(null);
    viewLlReply = null;

    this.target = null;
  }
}
