/*
 * Connects one FishPlaceDetailActivity to its layout. Sixteen view fields are filled from source,
 * and seven views get a debounced click listener, of which only tv_place_location is also stored
 * in a field. All seven listeners call the same target.onClick, so the activity tells taps apart
 * by the view passed in. The binding keeps the target and the seven clickable views until unbind,
 * which clears the sixteen fields, detaches the listeners and drops the target; a second unbind
 * throws.
 */
package com.dl.hdfish.ui.place.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.github.ornolfr.ratingview.RatingView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

/**
 * Binds FishPlaceDetailActivity's views into its fields and sends taps on tv_place_location,
 * title_back, ll_comment, iv_dial, tv_all_comment, ll_attention, ll_report to onClick.
 */
public class FishPlaceDetailActivity_ViewBinding<T extends FishPlaceDetailActivity> implements Unbinder {
  /**
   * Cleared at the very end of unbind; the null check at the start of unbind relies on it.
   */
  protected T target;

  /**
   * Same view as target.tvPlaceLocation; unbind nulls that field first, so this copy is what it
   * uses to detach the listener.
   */
  private View viewTvPlaceLocation;

  /**
   * This and the five fields below point to views with no activity field; these references are the
   * only way unbind can reach them.
   */
  private View viewTitleBack;

  private View viewLlComment;

  private View viewIvDial;

  private View viewTvAllComment;

  private View viewLlAttention;

  private View viewLlReport;

  @UiThread
  public FishPlaceDetailActivity_ViewBinding(final T target, View source) {
    // Stored before any lookup. If a lookup below throws, the constructor never completes, but the
    // activity fields already set keep their views.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class, so every id bound here must exist in the layout.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivPlace = Utils.findRequiredViewAsType(source, R.id.iv_place, "field 'ivPlace'", ImageView.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    // The type check needs the layout to declare this RatingView class or a subclass; the same
    // holds for the ExpandableTextView fields below.
    target.starView = Utils.findRequiredViewAsType(source, R.id.star_view, "field 'starView'", RatingView.class);
    target.tvFeeRules = Utils.findRequiredViewAsType(source, R.id.tv_fee_rules, "field 'tvFeeRules'", TextView.class);
    // A single lookup is shared by the field and the listener; castView only checks the type of
    // the view already found.
    view = Utils.findRequiredView(source, R.id.tv_place_location, "field 'tvPlaceLocation' and method 'onClick'");
    target.tvPlaceLocation = Utils.castView(view, R.id.tv_place_location, "field 'tvPlaceLocation'", TextView.class);
    viewTvPlaceLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is handed on unchanged, so onClick has to branch on its id.
        target.onClick(p0);
      }
    });
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandTextView'", ExpandableTextView.class);
    target.expandTextView1 = Utils.findRequiredViewAsType(source, R.id.expand_text_view_1, "field 'expandTextView1'", ExpandableTextView.class);
    target.expandTextView2 = Utils.findRequiredViewAsType(source, R.id.expand_text_view_2, "field 'expandTextView2'", ExpandableTextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", RecyclerView.class);
    target.placeList = Utils.findRequiredViewAsType(source, R.id.place_list, "field 'placeList'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Only the listener needs title_back, so no cast is done; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    // Each listener is its own anonymous instance, but all forward to the one onClick, and each is
    // debounced so that a second tap arriving before the first is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    viewLlComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dial, "method 'onClick'");
    viewIvDial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "method 'onClick'");
    viewTvAllComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attention, "method 'onClick'");
    viewLlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onClick'");
    viewLlReport = view;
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
    // Calling unbind twice throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block every bound activity field is null, so activity code that runs after unbind
    // must not use them.
    target.titleName = null;
    target.ivPlace = null;
    target.tvPlaceName = null;
    target.starView = null;
    target.tvFeeRules = null;
    target.tvPlaceLocation = null;
    target.expandTextView = null;
    target.expandTextView1 = null;
    target.expandTextView2 = null;
    target.tvCommentNum = null;
    target.commentList = null;
    target.placeList = null;
    target.tvNoComment = null;
    target.ivAttention = null;
    target.tvAttention = null;
    target.llContent = null;

    // Removing the listeners drops each anonymous listener's reference to target.
    viewTvPlaceLocation.setOnClickListener(null);
    viewTvPlaceLocation = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLlComment.setOnClickListener(null);
    viewLlComment = null;
    viewIvDial.setOnClickListener(null);
    viewIvDial = null;
    viewTvAllComment.setOnClickListener(null);
    viewTvAllComment = null;
    viewLlAttention.setOnClickListener(null);
    viewLlAttention = null;
    viewLlReport.setOnClickListener(null);
    viewLlReport = null;

    // Cleared last, so a later call trips the check at the top.
    this.target = null;
  }
}
