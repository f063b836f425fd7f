/*
 * Finds the activity's three views and stores them in its fields, and routes clicks on title_back
 * to the activity's onClick through a DebouncingOnClickListener. unbind undoes all of this: it
 * clears the fields, removes the listener and drops the target. A second call to unbind therefore
 * throws IllegalStateException.
 */
package com.dl.hdfish.ui.personal.grade.state;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class ExperienceStateActivity_ViewBinding<T extends ExperienceStateActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  @UiThread
  public ExperienceStateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ruleList = Utils.findRequiredViewAsType(source, R.id.rule_list, "field 'ruleList'", RecyclerView.class);
    target.gradeList = Utils.findRequiredViewAsType(source, R.id.grade_list, "field 'gradeList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    target.ruleList = null;
    target.gradeList = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
