/*
 * Connects a BarFragment to its view tree. The constructor fills thirty-two of the fragment's
 * fields with views found under source and sets click listeners on twelve views, all forwarding to
 * the fragment's single onClick method. unbind nulls those fields and removes the listeners. Only
 * two of the clicked views, the message icon and the show-photo label, are also stored on the
 * fragment. The other ten, the ll_*_1 and ll_*_2 containers, are looked up only to receive a
 * listener. Each clicked view is kept in a private field of this class, which is the only state
 * shared between the two methods and lets unbind reach views the fragment never holds. unbind may
 * run only once.
 */
package com.dl.hdfish.ui.bar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.library.ExpandableLinearLayout;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.GradationScrollView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BarFragment_ViewBinding<T extends BarFragment> implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until the last step of unbind.
   */
  protected T target;

  /**
   * One private reference per clicked view, twelve in all. For the ten ll containers these fields
   * are the only handle on the view, since the fragment has no fields for them.
   */
  private View viewIvMessage;

  private View viewTvShowPhoto;

  private View viewLlHot1;

  private View viewLlNear1;

  private View viewLlNews1;

  private View viewLlVideo1;

  private View viewLlMine1;

  private View viewLlHot2;

  private View viewLlNear2;

  private View viewLlNews2;

  private View viewLlVideo2;

  private View viewLlMine2;

  /**
   * Main thread only. Every id must exist under source with the requested type, or a Utils lookup
   * throws IllegalStateException naming the field or method. Lookups finished before the failure
   * remain assigned to target. scrollView, barCell and pullToRefresh are cast to library or custom
   * classes, so the layout must declare those types or subclasses of them.
   */
  @UiThread
  public BarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a View and then cast, so one object serves the ivMessage field, viewIvMessage and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has handled the
    // previous one, then calls doClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call this same onClick, so the fragment can only tell the sources
        // apart by the view it is passed.
        target.onClick(p0);
      }
    });
    target.barCell = Utils.findRequiredViewAsType(source, R.id.bar_cell, "field 'barCell'", ExpandableLinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_photo, "field 'tvShowPhoto' and method 'onClick'");
    target.tvShowPhoto = Utils.castView(view, R.id.tv_show_photo, "field 'tvShowPhoto'", TextView.class);
    viewTvShowPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // statusBarFix and the view* fields are stored as plain View, because no type is requested for
    // them.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    // Each tab label and its companion View appear twice, with suffixes 1 and 2, and the fragment
    // gets a separate field for every copy.
    target.tvHot1 = Utils.findRequiredViewAsType(source, R.id.tv_hot_1, "field 'tvHot1'", TextView.class);
    target.viewHot1 = Utils.findRequiredView(source, R.id.view_hot_1, "field 'viewHot1'");
    target.tvNear1 = Utils.findRequiredViewAsType(source, R.id.tv_near_1, "field 'tvNear1'", TextView.class);
    target.viewNear1 = Utils.findRequiredView(source, R.id.view_near_1, "field 'viewNear1'");
    target.tvNews1 = Utils.findRequiredViewAsType(source, R.id.tv_news_1, "field 'tvNews1'", TextView.class);
    target.viewNews1 = Utils.findRequiredView(source, R.id.view_news_1, "field 'viewNews1'");
    target.tvVideo1 = Utils.findRequiredViewAsType(source, R.id.tv_video_1, "field 'tvVideo1'", TextView.class);
    target.viewVideo1 = Utils.findRequiredView(source, R.id.view_video_1, "field 'viewVideo1'");
    target.tvMine1 = Utils.findRequiredViewAsType(source, R.id.tv_mine_1, "field 'tvMine1'", TextView.class);
    target.viewMine1 = Utils.findRequiredView(source, R.id.view_mine_1, "field 'viewMine1'");
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.tvHot2 = Utils.findRequiredViewAsType(source, R.id.tv_hot_2, "field 'tvHot2'", TextView.class);
    target.viewHot2 = Utils.findRequiredView(source, R.id.view_hot_2, "field 'viewHot2'");
    target.tvNear2 = Utils.findRequiredViewAsType(source, R.id.tv_near_2, "field 'tvNear2'", TextView.class);
    target.viewNear2 = Utils.findRequiredView(source, R.id.view_near_2, "field 'viewNear2'");
    target.tvNews2 = Utils.findRequiredViewAsType(source, R.id.tv_news_2, "field 'tvNews2'", TextView.class);
    target.viewNews2 = Utils.findRequiredView(source, R.id.view_news_2, "field 'viewNews2'");
    target.tvVideo2 = Utils.findRequiredViewAsType(source, R.id.tv_video_2, "field 'tvVideo2'", TextView.class);
    target.viewVideo2 = Utils.findRequiredView(source, R.id.view_video_2, "field 'viewVideo2'");
    target.tvMine2 = Utils.findRequiredViewAsType(source, R.id.tv_mine_2, "field 'tvMine2'", TextView.class);
    target.viewMine2 = Utils.findRequiredView(source, R.id.view_mine_2, "field 'viewMine2'");
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    // The description names only the method because no field is filled here. The view is found
    // solely to take a listener, and it is kept in viewLlHot1 so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.ll_hot_1, "method 'onClick'");
    viewLlHot1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_near_1, "method 'onClick'");
    viewLlNear1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news_1, "method 'onClick'");
    viewLlNews1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_1, "method 'onClick'");
    viewLlVideo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_1, "method 'onClick'");
    viewLlMine1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The suffix-2 containers have their own ids and listeners, so a click on either copy of a tab
    // reaches onClick with a different view.
    view = Utils.findRequiredView(source, R.id.ll_hot_2, "method 'onClick'");
    viewLlHot2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_near_2, "method 'onClick'");
    viewLlNear2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news_2, "method 'onClick'");
    viewLlNews2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_2, "method 'onClick'");
    viewLlVideo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup: a missing ll_mine_2 throws only after every earlier field and listener is
    // already in place.
    view = Utils.findRequiredView(source, R.id.ll_mine_2, "method 'onClick'");
    viewLlMine2 = view;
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
    // Rejects a second call, which would otherwise call setOnClickListener on the view fields
    // already nulled below and throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set on the fragment, so it stops referencing the old view
    // tree.
    target.ivMessage = null;
    target.barCell = null;
    target.rlBottom = null;
    target.ivArrow = null;
    target.llTop = null;
    target.scrollView = null;
    target.tvShowPhoto = null;
    target.statusBarFix = null;
    target.tvHot1 = null;
    target.viewHot1 = null;
    target.tvNear1 = null;
    target.viewNear1 = null;
    target.tvNews1 = null;
    target.viewNews1 = null;
    target.tvVideo1 = null;
    target.viewVideo1 = null;
    target.tvMine1 = null;
    target.viewMine1 = null;
    target.llTopBar = null;
    target.tvHot2 = null;
    target.viewHot2 = null;
    target.tvNear2 = null;
    target.viewNear2 = null;
    target.tvNews2 = null;
    target.viewNews2 = null;
    target.tvVideo2 = null;
    target.viewVideo2 = null;
    target.tvMine2 = null;
    target.viewMine2 = null;
    target.llBottomBar = null;
    target.barList = null;
    target.pullToRefresh = null;

    // Each listener captures target, so removing it keeps the views from referencing the fragment.
    // The ten container views can be reached only through these private fields.
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewTvShowPhoto.setOnClickListener(null);
    viewTvShowPhoto = null;
    viewLlHot1.setOnClickListener(null);
    viewLlHot1 = null;
    viewLlNear1.setOnClickListener(null);
    viewLlNear1 = null;
    viewLlNews1.setOnClickListener(null);
    viewLlNews1 = null;
    viewLlVideo1.setOnClickListener(null);
    viewLlVideo1 = null;
    viewLlMine1.setOnClickListener(null);
    viewLlMine1 = null;
    viewLlHot2.setOnClickListener(null);
    viewLlHot2 = null;
    viewLlNear2.setOnClickListener(null);
    viewLlNear2 = null;
    viewLlNews2.setOnClickListener(null);
    viewLlNews2 = null;
    viewLlVideo2.setOnClickListener(null);
    viewLlVideo2 = null;
    viewLlMine2.setOnClickListener(null);
    viewLlMine2 = null;

    // Done last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
