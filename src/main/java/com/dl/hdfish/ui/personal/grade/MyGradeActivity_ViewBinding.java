/*
 * Connects a MyGradeActivity to its layout. The constructor fills eight view fields, among them
 * the experience progress bar, its labels and a RecyclerView. It attaches debounced listeners to
 * iv_back, tv_title_right and tv_more_miji, and each one passes the tapped view to onClick(View).
 * unbind reverses this: it nulls the fields, removes the three listeners and clears target; a
 * repeat call throws.
 */
package com.dl.hdfish.ui.personal.grade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds MyGradeActivity's views into its fields and sends taps on iv_back, tv_title_right,
 * tv_more_miji to onClick.
 */
public class MyGradeActivity_ViewBinding<T extends MyGradeActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards and serves as the already-unbound
   * flag.
   */
  protected T target;

  /**
   * Click-only views with no activity fields, stored only so unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewTvTitleRight;

  private View viewTvMoreMiji;

  @UiThread
  public MyGradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
    target.exProgress = Utils.findRequiredViewAsType(source, R.id.ex_progress, "field 'exProgress'", ProgressBar.class);
    target.tvExperienceName = Utils.findRequiredViewAsType(source, R.id.tv_experience_name, "field 'tvExperienceName'", TextView.class);
    target.tvCurrentExperience = Utils.findRequiredViewAsType(source, R.id.tv_current_experience, "field 'tvCurrentExperience'", TextView.class);
    target.tvCurrentTotalExperience = Utils.findRequiredViewAsType(source, R.id.tv_current_total_experience, "field 'tvCurrentTotalExperience'", TextView.class);
    // This layout id is R.id.recyclerView in camelCase, unlike the snake_case ids around it, so a
    // rename in the layout must be matched here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The click lookups also use findRequiredView, so binding fails at once if any of the three
    // ids is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick(View), so the activity branches on p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_miji, "method 'onClick'");
    viewTvMoreMiji = view;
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
    // Guard against unbinding twice; target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.userIcon = null;
    target.exProgress = null;
    target.tvExperienceName = null;
    target.tvCurrentExperience = null;
    target.tvCurrentTotalExperience = null;
    target.recyclerView = null;
    target.tvTotal = null;

    // Each null listener drops the anonymous class's reference to target, so these views no longer
    // pin the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewTvMoreMiji.setOnClickListener(null);
    viewTvMoreMiji = null;

    this.target = null;
  }
}
