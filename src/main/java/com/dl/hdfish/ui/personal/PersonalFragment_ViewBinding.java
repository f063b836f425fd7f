/*
 * Finds the fragment's image views, text views, two RecyclerViews and LinearLayout rows under its
 * root view and stores them in the target's fields. Taps on sixteen views are wired to the
 * target's single onClick, which receives the tapped view. Each clickable view is also held in a
 * private field here so unbind can detach its listener after clearing every target field. The
 * constructor assigns everything in one pass. unbind reverses that and may run only once, because
 * it nulls target at the end.
 */
package com.dl.hdfish.ui.personal;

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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds PersonalFragment's views into its fields and sends taps on iv_message, iv_setting,
 * user_icon, tv_set_tag, ll_bar, ll_attention, ll_funs, ll_grade, ll_collect, ll_invite, ll_ground,
 * ll_draft, ll_welfare, ll_group, ll_to_login, ll_sign_in to onClick.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the clicked view apart from the target's field so unbind can still reach it after
   * nulling ivMessage.
   */
  private View viewIvMessage;

  private View viewIvSetting;

  private View viewUserIcon;

  private View viewTvSetTag;

  private View viewLlBar;

  private View viewLlAttention;

  private View viewLlFuns;

  private View viewLlGrade;

  private View viewLlCollect;

  private View viewLlInvite;

  private View viewLlGround;

  private View viewLlDraft;

  private View viewLlWelfare;

  private View viewLlGroup;

  private View viewLlToLogin;

  /**
   * Unlike the other clickable views, ll_sign_in has no matching target field, so this reference
   * is the only one kept for it.
   */
  private View viewLlSignIn;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    // Stored so unbind can reach the fields it must clear and can detect a repeated call.
    this.target = target;

    // Reused for each clickable view, holding the result of the presence check until castView and
    // setOnClickListener use it.
    View view;
    // Throws IllegalStateException naming this field and method if iv_message is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    // Each tap goes through ButterKnife's debouncing listener, which ignores a repeat tap made
    // before clicks are re-enabled, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same onClick with the tapped view, so the target must
        // branch on the view's id.
        target.onClick(p0);
      }
    });
    // Same steps as iv_message: presence check, cast to ImageView, keep the raw view, then attach
    // the debounced handler.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
    // The view must be a RoundedImageView or a subclass, or castView throws.
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
    viewUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are found and cast in one call, and each must still exist in
    // the layout.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.winList = Utils.findRequiredViewAsType(source, R.id.win_list, "field 'winList'", RecyclerView.class);
    target.tvUserGrade = Utils.findRequiredViewAsType(source, R.id.tv_user_grade, "field 'tvUserGrade'", TextView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);
    // tv_set_tag is both a TextView field and a click target, so it must be a TextView or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.tv_set_tag, "field 'tvSetTag' and method 'onClick'");
    target.tvSetTag = Utils.castView(view, R.id.tv_set_tag, "field 'tvSetTag'", TextView.class);
    viewTvSetTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBarNum = Utils.findRequiredViewAsType(source, R.id.tv_bar_num, "field 'tvBarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bar, "field 'llBar' and method 'onClick'");
    target.llBar = Utils.castView(view, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    viewLlBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onClick'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    viewLlAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFunsNum = Utils.findRequiredViewAsType(source, R.id.tv_funs_num, "field 'tvFunsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_funs, "field 'llFuns' and method 'onClick'");
    target.llFuns = Utils.castView(view, R.id.ll_funs, "field 'llFuns'", LinearLayout.class);
    viewLlFuns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llLogin gets a field but no listener, unlike the ll_ rows around it.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "field 'llGrade' and method 'onClick'");
    target.llGrade = Utils.castView(view, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    viewLlGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onClick'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    viewLlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ground, "field 'llGround' and method 'onClick'");
    target.llGround = Utils.castView(view, R.id.ll_ground, "field 'llGround'", LinearLayout.class);
    viewLlGround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_draft, "field 'llDraft' and method 'onClick'");
    target.llDraft = Utils.castView(view, R.id.ll_draft, "field 'llDraft'", LinearLayout.class);
    viewLlDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare, "field 'llWelfare' and method 'onClick'");
    target.llWelfare = Utils.castView(view, R.id.ll_welfare, "field 'llWelfare'", LinearLayout.class);
    viewLlWelfare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onClick'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    viewLlGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_login, "field 'llToLogin' and method 'onClick'");
    target.llToLogin = Utils.castView(view, R.id.ll_to_login, "field 'llToLogin'", LinearLayout.class);
    viewLlToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSiginIn is bound as a field, while ll_sign_in below gets only the click handler.
    target.tvSiginIn = Utils.findRequiredViewAsType(source, R.id.tv_sigin_in, "field 'tvSiginIn'", TextView.class);
    // The description names only the method because no field takes this view; it is never cast, so
    // any View type passes.
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "method 'onClick'");
    viewLlSignIn = view;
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
    // Guards against a second call, since the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the views be freed while the fragment object lives on.
    target.ivMessage = null;
    target.ivSetting = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.winList = null;
    target.tvUserGrade = null;
    target.tagList = null;
    target.tvSetTag = null;
    target.tvBarNum = null;
    target.llBar = null;
    target.tvAttentionNum = null;
    target.llAttention = null;
    target.tvFunsNum = null;
    target.llFuns = null;
    target.llLogin = null;
    target.llGrade = null;
    target.llCollect = null;
    target.llInvite = null;
    target.llGround = null;
    target.llDraft = null;
    target.llWelfare = null;
    target.llGroup = null;
    target.llToLogin = null;
    target.tvSiginIn = null;

    // Each listener captured the target, so clearing it breaks the view-to-target reference before
    // the view reference is also dropped.
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewTvSetTag.setOnClickListener(null);
    viewTvSetTag = null;
    viewLlBar.setOnClickListener(null);
    viewLlBar = null;
    viewLlAttention.setOnClickListener(null);
    viewLlAttention = null;
    viewLlFuns.setOnClickListener(null);
    viewLlFuns = null;
    viewLlGrade.setOnClickListener(null);
    viewLlGrade = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlInvite.setOnClickListener(null);
    viewLlInvite = null;
    viewLlGround.setOnClickListener(null);
    viewLlGround = null;
    viewLlDraft.setOnClickListener(null);
    viewLlDraft = null;
    viewLlWelfare.setOnClickListener(null);
    viewLlWelfare = null;
    viewLlGroup.setOnClickListener(null);
    viewLlGroup = null;
    viewLlToLogin.setOnClickListener(null);
    viewLlToLogin = null;
    viewLlSignIn.setOnClickListener(null);
    viewLlSignIn = null;

    // Done last so that the guard above rejects any further unbind.
    this.target = null;
  }
}
