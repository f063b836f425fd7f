/*
 * Connects the views of BarDetailActivity's layout to fields of the activity and routes their
 * clicks to its onClick method. The constructor looks up each view by resource id inside the given
 * root view, casts it to the field's declared type and stores it on the target. For clickable
 * views it also keeps the view in a private field and installs a debouncing listener. unbind
 * reverses this: it clears the target's view fields, detaches each listener it installed and drops
 * the target, after which a second call fails. The constructor runs once on an inflated layout,
 * and unbind may run at most once afterwards.
 */
package com.dl.hdfish.ui.bar.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.CustomGridView;
import com.lqr.emoji.EmotionLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sflin.csstextview.CSSTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

/**
 * The type parameter T lets subclasses of BarDetailActivity reuse this binding. Every write goes
 * through target, so the bound fields and onClick must be accessible from this package, not
 * private.
 */
public class BarDetailActivity_ViewBinding<T extends BarDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. It becomes null afterwards, and unbind uses that null
   * as its marker for already cleared bindings. It is protected so an extending binding can read
   * it.
   */
  protected T target;

  /**
   * Each of these private View fields remembers a view that received a click listener, so unbind
   * can remove exactly that listener later. Views that are only stored into target fields and
   * never get a listener have no counterpart here.
   */
  private View userIconView;

  private View tvUserNameView;

  private View llShangView;

  private View titleRightView;

  private View ivEmojView;

  private View ivAtView;

  private View ivZanView;

  private View tvAttentionView;

  private View rlVideoView;

  private View titleBackView;

  private View titleRightImgView;

  private View llComment1View;

  private View llZan1View;

  private View llShang1View;

  private View llComment2View;

  private View llZan2View;

  private View llShang2View;

  /**
   * Must be called on the UI thread with a source that already holds the whole inflated layout,
   * because every lookup is required. A missing id or a view of the wrong class makes Utils throw
   * an IllegalStateException that quotes the description string. Binding then stops at that point,
   * with the fields assigned before it left set on the target.
   */
  @UiThread
  public BarDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused for every clickable view. It holds the untyped lookup result, so
    // the same object can be cast into the target field and also kept for unbinding.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that need no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CSSTextView.class);
    // The description names both the field and onClick, so a failed lookup reports that both
    // bindings depend on this id.
    view = Utils.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'onClick'");
    // castView checks the found view against RoundedImageView, while the untyped reference in view
    // stays available for the listener and the private field below.
    target.userIcon = Utils.castView(view, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
    userIconView = view;
    // DebouncingOnClickListener shares its enabled state across all its instances. After one
    // click, further clicks on any debounced view are dropped until the main thread re-enables
    // them, so a fast double tap on two views reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to the same target.onClick, so the activity must
        // tell the views apart by p0's id. The final target is captured here, which keeps the
        // activity reachable from the view until unbind removes the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.contactGroup = Utils.findRequiredViewAsType(source, R.id.contact_group, "field 'contactGroup'", MultipleTextViewGroup.class);
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", CustomGridView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    target.tvShang = Utils.findRequiredViewAsType(source, R.id.tv_shang, "field 'tvShang'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // llShang follows the same pattern as userIcon: one untyped lookup is cast into the field,
    // remembered in llShangView and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_shang, "field 'llShang' and method 'onClick'");
    target.llShang = Utils.castView(view, R.id.ll_shang, "field 'llShang'", LinearLayout.class);
    llShangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The numbered comment, zan and shang views come in two sets, suffixed 1 and 2. Each set is
    // bound to separate fields even though the ids follow the same scheme.
    target.tvCommentText1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_text_1, "field 'tvCommentText1'", TextView.class);
    target.tvCommentNum1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_1, "field 'tvCommentNum1'", TextView.class);
    // findRequiredView without a type is used where the field is declared as a plain View, so no
    // class check is made beyond the lookup itself.
    target.llView1 = Utils.findRequiredView(source, R.id.ll_view_1, "field 'llView1'");
    target.tvZanText1 = Utils.findRequiredViewAsType(source, R.id.tv_zan_text_1, "field 'tvZanText1'", TextView.class);
    target.tvZanNum1 = Utils.findRequiredViewAsType(source, R.id.tv_zan_num_1, "field 'tvZanNum1'", TextView.class);
    target.llView2 = Utils.findRequiredView(source, R.id.ll_view_2, "field 'llView2'");
    target.tvShangText1 = Utils.findRequiredViewAsType(source, R.id.tv_shang_text_1, "field 'tvShangText1'", TextView.class);
    target.tvShangNum1 = Utils.findRequiredViewAsType(source, R.id.tv_shang_num_1, "field 'tvShangNum1'", TextView.class);
    target.llView3 = Utils.findRequiredView(source, R.id.ll_view_3, "field 'llView3'");
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvCommentText2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_text_2, "field 'tvCommentText2'", TextView.class);
    target.tvCommentNum2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_2, "field 'tvCommentNum2'", TextView.class);
    target.rlView1 = Utils.findRequiredView(source, R.id.rl_view_1, "field 'rlView1'");
    target.tvZanText2 = Utils.findRequiredViewAsType(source, R.id.tv_zan_text_2, "field 'tvZanText2'", TextView.class);
    target.tvZanNum2 = Utils.findRequiredViewAsType(source, R.id.tv_zan_num_2, "field 'tvZanNum2'", TextView.class);
    target.rlView2 = Utils.findRequiredView(source, R.id.rl_view_2, "field 'rlView2'");
    target.tvShangText2 = Utils.findRequiredViewAsType(source, R.id.tv_shang_text_2, "field 'tvShangText2'", TextView.class);
    target.tvShangNum2 = Utils.findRequiredViewAsType(source, R.id.tv_shang_num_2, "field 'tvShangNum2'", TextView.class);
    target.rlView3 = Utils.findRequiredView(source, R.id.rl_view_3, "field 'rlView3'");
    target.detailList = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'detailList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_emoj, "field 'ivEmoj' and method 'onClick'");
    target.ivEmoj = Utils.castView(view, R.id.iv_emoj, "field 'ivEmoj'", ImageView.class);
    ivEmojView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onClick'");
    target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
    ivAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onClick'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    ivZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container layouts such as llTop, scrollView and rlTab are bound as fields only, with no
    // listener. They therefore need no private View field and no cleanup in unbind beyond nulling
    // the target field.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvUserGrade = Utils.findRequiredViewAsType(source, R.id.tv_user_grade, "field 'tvUserGrade'", TextView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.flEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'flEmotionView'", FrameLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ext rows come in pairs: a tvExt text view for the value and an llExt layout for its row.
    // Both are bound as separate fields, so the activity holds the text and its enclosing row as
    // distinct references.
    target.tvExtDate = Utils.findRequiredViewAsType(source, R.id.tv_ext_date, "field 'tvExtDate'", TextView.class);
    target.llExtDate = Utils.findRequiredViewAsType(source, R.id.ll_ext_date, "field 'llExtDate'", LinearLayout.class);
    target.tvExtPond = Utils.findRequiredViewAsType(source, R.id.tv_ext_pond, "field 'tvExtPond'", TextView.class);
    target.llExtPond = Utils.findRequiredViewAsType(source, R.id.ll_ext_pond, "field 'llExtPond'", LinearLayout.class);
    target.tvExtBait = Utils.findRequiredViewAsType(source, R.id.tv_ext_bait, "field 'tvExtBait'", TextView.class);
    target.llExtBait = Utils.findRequiredViewAsType(source, R.id.ll_ext_bait, "field 'llExtBait'", LinearLayout.class);
    target.tvExtFishtype = Utils.findRequiredViewAsType(source, R.id.tv_ext_fishtype, "field 'tvExtFishtype'", TextView.class);
    target.llExtFishtype = Utils.findRequiredViewAsType(source, R.id.ll_ext_fishtype, "field 'llExtFishtype'", LinearLayout.class);
    target.tvExtSkill = Utils.findRequiredViewAsType(source, R.id.tv_ext_skill, "field 'tvExtSkill'", TextView.class);
    target.llExtSkill = Utils.findRequiredViewAsType(source, R.id.ll_ext_skill, "field 'llExtSkill'", LinearLayout.class);
    target.tvExtLine = Utils.findRequiredViewAsType(source, R.id.tv_ext_line, "field 'tvExtLine'", TextView.class);
    target.llExtLine = Utils.findRequiredViewAsType(source, R.id.ll_ext_line, "field 'llExtLine'", LinearLayout.class);
    target.tvExtLong = Utils.findRequiredViewAsType(source, R.id.tv_ext_long, "field 'tvExtLong'", TextView.class);
    target.llExtLong = Utils.findRequiredViewAsType(source, R.id.ll_ext_long, "field 'llExtLong'", LinearLayout.class);
    target.tvExtBrand = Utils.findRequiredViewAsType(source, R.id.tv_ext_brand, "field 'tvExtBrand'", TextView.class);
    target.llExtBrand = Utils.findRequiredViewAsType(source, R.id.ll_ext_brand, "field 'llExtBrand'", LinearLayout.class);
    target.llExt = Utils.findRequiredViewAsType(source, R.id.ll_ext, "field 'llExt'", LinearLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", PtrFrameLayout.class);
    target.llContent1 = Utils.findRequiredViewAsType(source, R.id.ll_content_1, "field 'llContent1'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // rlVideo is bound both as a field and as a click source, while ivVideo just above is
    // field-only and gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound for clicks only. The activity has no field for them, so the
    // private field is the only reference kept, and the description names just the method for
    // error reporting.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img, "method 'onClick'");
    titleRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment, zan and shang layouts of both numbered sets each get their own listener but
    // call the same onClick. Both copies react alike unless onClick distinguishes their ids.
    view = Utils.findRequiredView(source, R.id.ll_comment_1, "method 'onClick'");
    llComment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan_1, "method 'onClick'");
    llZan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shang_1, "method 'onClick'");
    llShang1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_2, "method 'onClick'");
    llComment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zan_2, "method 'onClick'");
    llZan2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shang_2, "method 'onClick'");
    llShang2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires an overriding binding to call this method, so the fields and listeners set
   * up by the constructor are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and all the nulling below act on one
    // reference.
    T target = this.target;
    // A null target means unbind has already run. A second call throws here instead of reaching
    // the listener fields below, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references into the view hierarchy. Any
    // activity code that reads these fields after unbind gets null.
    target.tvTitle = null;
    target.userIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.contactGroup = null;
    target.photoGrid = null;
    target.tvLocation = null;
    target.tvBrowseNum = null;
    target.tvShang = null;
    target.etComment = null;
    target.llShang = null;
    target.titleRight = null;
    target.tvCommentText1 = null;
    target.tvCommentNum1 = null;
    target.llView1 = null;
    target.tvZanText1 = null;
    target.tvZanNum1 = null;
    target.llView2 = null;
    target.tvShangText1 = null;
    target.tvShangNum1 = null;
    target.llView3 = null;
    target.llTab = null;
    target.tvCommentText2 = null;
    target.tvCommentNum2 = null;
    target.rlView1 = null;
    target.tvZanText2 = null;
    target.tvZanNum2 = null;
    target.rlView2 = null;
    target.tvShangText2 = null;
    target.tvShangNum2 = null;
    target.rlView3 = null;
    target.detailList = null;
    target.ivEmoj = null;
    target.ivAt = null;
    target.ivZan = null;
    target.llTop = null;
    target.scrollView = null;
    target.rlTab = null;
    target.llContent = null;
    target.tvUserGrade = null;
    target.tagList = null;
    target.llLocation = null;
    target.elEmotion = null;
    target.flEmotionView = null;
    target.llComment = null;
    target.tvAttention = null;
    target.tvExtDate = null;
    target.llExtDate = null;
    target.tvExtPond = null;
    target.llExtPond = null;
    target.tvExtBait = null;
    target.llExtBait = null;
    target.tvExtFishtype = null;
    target.llExtFishtype = null;
    target.tvExtSkill = null;
    target.llExtSkill = null;
    target.tvExtLine = null;
    target.llExtLine = null;
    target.tvExtLong = null;
    target.llExtLong = null;
    target.tvExtBrand = null;
    target.llExtBrand = null;
    target.llExt = null;
    target.pullToRefresh = null;
    target.llContent1 = null;
    target.ivVideo = null;
    target.rlVideo = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target. The binding's own reference to the view is then dropped as well.
    userIconView.setOnClickListener(null);
    userIconView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    llShangView.setOnClickListener(null);
    llShangView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    ivEmojView.setOnClickListener(null);
    ivEmojView = null;
    ivAtView.setOnClickListener(null);
    ivAtView = null;
    ivZanView.setOnClickListener(null);
    ivZanView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightImgView.setOnClickListener(null);
    titleRightImgView = null;
    llComment1View.setOnClickListener(null);
    llComment1View = null;
    llZan1View.setOnClickListener(null);
    llZan1View = null;
    llShang1View.setOnClickListener(null);
    llShang1View = null;
    llComment2View.setOnClickListener(null);
    llComment2View = null;
    llZan2View.setOnClickListener(null);
    llZan2View = null;
    llShang2View.setOnClickListener(null);
    llShang2View = null;

    // Cleared last; the null target is what the check at the top of unbind treats as already
    // cleared.
    this.target = null;
  }
}
