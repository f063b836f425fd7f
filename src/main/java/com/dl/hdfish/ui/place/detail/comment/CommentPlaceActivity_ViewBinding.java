/*
 * Connects CommentPlaceActivity's annotated views and its onClick handler to views looked up by id
 * in the given root, and releases them again on unbind. Every lookup is required, so a layout
 * missing one of these ids fails when binding rather than leaving a null field. The title_right
 * view is looked up once, kept as the click source and also cast to TextView for the titleRight
 * field.
 */
package com.dl.hdfish.ui.place.detail.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.github.ornolfr.ratingview.RatingView;

public class CommentPlaceActivity_ViewBinding<T extends CommentPlaceActivity> implements Unbinder {
  protected T target;

  private View titleRightView;

  private View titleBackView;

  @UiThread
  public CommentPlaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Both title buttons pass their view to the same onClick, which tells them apart by id;
    // DebouncingOnClickListener ignores a click arriving too soon after another, so a double tap
    // on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", RatingView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    // A second unbind throws instead of clearing views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleRight = null;
    target.ivPlace = null;
    target.starView = null;
    target.etReason = null;
    target.photoGrid = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity through
    // their click handlers after unbinding.
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
