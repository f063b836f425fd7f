/*
 * Links OtherInfoActivity to its layout. The constructor looks up each required view by id and
 * stores 27 of them in the activity's fields, checking the type of each typed one. It gives nine
 * views debouncing listeners that all call the one onClick method. Six of those clickable views
 * are also fields; ll_fish_1, ll_fish_2 and ll_album_2 are reached only through their listeners.
 * unbind nulls all 27 fields, detaches the nine listeners and clears the target, so it may run
 * only once.
 */
package com.dl.hdfish.ui.other;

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
import com.dl.hdfish.custom_view.GradationScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds OtherInfoActivity's views into its fields and sends taps on ll_attention, iv_back, ll_chat,
 * ll_album_1, iv_more, user_icon, ll_fish_2, ll_fish_1, ll_album_2 to onClick.
 */
public class OtherInfoActivity_ViewBinding<T extends OtherInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these nine private references holds one clickable view, only so unbind can remove its
   * listener.
   */
  private View viewLlAttention;

  private View viewIvBack;

  private View viewLlChat;

  private View viewLlAlbum1;

  private View viewIvMore;

  private View viewUserIcon;

  private View viewLlFish2;

  private View viewLlFish1;

  private View viewLlAlbum2;

  @UiThread
  public OtherInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single variable is reused for each view that needs both a lookup and a listener.
    View view;
    // The scroll view is the custom GradationScrollView; the lookup fails if the layout holds a
    // different class under this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", GradationScrollView.class);
    target.tvFunsNum = Utils.findRequiredViewAsType(source, R.id.tv_funs_num, "field 'tvFunsNum'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    // Field and listener come from one lookup: findRequiredView throws if the id is missing, and
    // castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onClick'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    viewLlAttention = view;
    // Debouncing keeps a fast double tap on the follow area from reaching onClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag list is stored only; no listener is set here.
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    // The back button is a field and a click source, so it uses the same find, cast and listen
    // sequence.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    // ll_chat is both a field and a click source; its taps go to the same onClick as every other
    // listener here.
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onClick'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    viewLlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fish and album labels are stored only; their taps come through the enclosing ll_fish and
    // ll_album views.
    target.tvFish1 = Utils.findRequiredViewAsType(source, R.id.tv_fish_1, "field 'tvFish1'", TextView.class);
    target.tvFish2 = Utils.findRequiredViewAsType(source, R.id.tv_fish_2, "field 'tvFish2'", TextView.class);
    target.tvAlbum1 = Utils.findRequiredViewAsType(source, R.id.tv_album_1, "field 'tvAlbum1'", TextView.class);
    target.tvAlbum2 = Utils.findRequiredViewAsType(source, R.id.tv_album_2, "field 'tvAlbum2'", TextView.class);
    // These four are plain View fields, so they are looked up without a type check.
    target.viewFish1 = Utils.findRequiredView(source, R.id.view_fish_1, "field 'viewFish1'");
    target.viewFish2 = Utils.findRequiredView(source, R.id.view_fish_2, "field 'viewFish2'");
    target.viewAlbum1 = Utils.findRequiredView(source, R.id.view_album_1, "field 'viewAlbum1'");
    target.viewAlbum2 = Utils.findRequiredView(source, R.id.view_album_2, "field 'viewAlbum2'");
    // The second RecyclerView, bar_list, is stored only, with no listener.
    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", RecyclerView.class);
    // llAlbum1 is a field as well as a click source, unlike ll_album_2 further down, which has
    // only a listener.
    view = Utils.findRequiredView(source, R.id.ll_album_1, "field 'llAlbum1' and method 'onClick'");
    target.llAlbum1 = Utils.castView(view, R.id.ll_album_1, "field 'llAlbum1'", LinearLayout.class);
    viewLlAlbum1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_more must be an ImageView, or castView throws with the field name in its message.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom bar and the plus icon are stored only.
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.ivPlus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    // The avatar must be a RoundedImageView; taps on it go to onClick like the others.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
    viewUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // ll_fish_2 has no field; the description names only the method, and the view is kept just in
    // viewLlFish2.
    view = Utils.findRequiredView(source, R.id.ll_fish_2, "method 'onClick'");
    viewLlFish2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_fish_1 is bound the same way as ll_fish_2, with a listener and no field.
    view = Utils.findRequiredView(source, R.id.ll_fish_1, "method 'onClick'");
    viewLlFish1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_album_2 is listener-only, while ll_album_1 above is also stored in a field.
    view = Utils.findRequiredView(source, R.id.ll_album_2, "method 'onClick'");
    viewLlAlbum2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners end in this one onClick, so the activity has to tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 27 fields are nulled, so the activity no longer holds views from this layout after
    // unbind.
    target.scrollView = null;
    target.tvFunsNum = null;
    target.llTop = null;
    target.tvUserName = null;
    target.tvScore = null;
    target.tvAttentionNum = null;
    target.llAttention = null;
    target.tagList = null;
    target.pullToRefresh = null;
    target.ivBack = null;
    target.llTopBar = null;
    target.llChat = null;
    target.tvFish1 = null;
    target.tvFish2 = null;
    target.tvAlbum1 = null;
    target.tvAlbum2 = null;
    target.viewFish1 = null;
    target.viewFish2 = null;
    target.viewAlbum1 = null;
    target.viewAlbum2 = null;
    target.barList = null;
    target.llAlbum1 = null;
    target.ivMore = null;
    target.llBottomBar = null;
    target.ivPlus = null;
    target.userIcon = null;
    target.tvAttention = null;

    // Each listener is removed through its private reference, because three of the nine views have
    // no field on the activity.
    viewLlAttention.setOnClickListener(null);
    viewLlAttention = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlChat.setOnClickListener(null);
    viewLlChat = null;
    viewLlAlbum1.setOnClickListener(null);
    viewLlAlbum1 = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewLlFish2.setOnClickListener(null);
    viewLlFish2 = null;
    viewLlFish1.setOnClickListener(null);
    viewLlFish1 = null;
    viewLlAlbum2.setOnClickListener(null);
    viewLlAlbum2 = null;

    // Clearing target last marks the binding as used up for the guard at the top of unbind.
    this.target = null;
  }
}
