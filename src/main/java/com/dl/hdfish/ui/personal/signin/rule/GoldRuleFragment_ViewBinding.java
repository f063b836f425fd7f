/*
 * Connects a GoldRuleFragment to its layout by filling its ruleList field from rule_list, throwing
 * if that view is missing or not a RecyclerView; unbind clears it once.
 */
package com.dl.hdfish.ui.personal.signin.rule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds GoldRuleFragment's views into its fields.
 */
public class GoldRuleFragment_ViewBinding<T extends GoldRuleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoldRuleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ruleList = Utils.findRequiredViewAsType(source, R.id.rule_list, "field 'ruleList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ruleList = null;

    this.target = null;
  }
}
