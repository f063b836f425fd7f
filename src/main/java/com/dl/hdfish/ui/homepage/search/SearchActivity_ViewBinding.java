/*
 * Connects the search activity's seven view fields to the views in its layout and forwards taps on
 * the cancel text and the clear-history icon to the activity's onClick. The two clickable views
 * are also held privately, so unbind can remove their listeners after clearing the activity's
 * fields. The layout must be set before construction, and unbind works once.
 */
package com.dl.hdfish.ui.homepage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

/**
 * Binds SearchActivity's views into its fields and sends taps on tv_cancel, iv_clear_history to
 * onClick.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, which nulls the activity's fields before it detaches the listeners.
   */
  private View viewTvCancel;

  private View viewIvClearHistory;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // Debounced, so a fast double tap on cancel runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.hot_search, "field 'hotSearch'", MultipleTextViewGroup.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onClick'");
    target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    viewIvClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.etSearch = null;
    target.llContent = null;
    target.hotSearch = null;
    target.historyList = null;
    target.ivClearHistory = null;
    target.emptyView = null;

    // Removing the listeners drops the references from these views back to the activity that the
    // anonymous listeners hold.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvClearHistory.setOnClickListener(null);
    viewIvClearHistory = null;

    this.target = null;
  }
}
