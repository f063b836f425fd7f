/*
 * Looks up every view FishBarActivity uses by id, writes 24 of them into the activity's fields and
 * attaches a debounced click listener to 14. Each listener passes the tapped view to
 * onClick(View), so the activity branches on its id. Seven views get both a field and a listener,
 * seven get only a listener, and the rest are field-only inputs, grids and panels. unbind clears
 * the fields, detaches the 14 listeners, then drops the target, and can run once per binding.
 */
package com.dl.hdfish.ui.bar.send.fish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Binds FishBarActivity's views into its fields and sends taps on title_right, iv_camera, tv_date,
 * tv_location, tv_up_down, tv_save, rl_video, title_back, iv_at, ll_select_bait, ll_select_fish,
 * ll_select_skill, ll_select_long, tv_publish to onClick.
 */
public class FishBarActivity_ViewBinding<T extends FishBarActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared last in unbind. Whether it is null is the only record of
   * whether unbind has already run.
   */
  protected T target;

  /**
   * This and the view fields below hold each clicked view only so unbind can detach its listener;
   * the activity cannot read these private fields.
   */
  private View viewTitleRight;

  private View viewIvCamera;

  private View viewTvDate;

  private View viewTvLocation;

  private View viewTvUpDown;

  private View viewTvSave;

  private View viewRlVideo;

  private View viewTitleBack;

  private View viewIvAt;

  private View viewLlSelectBait;

  private View viewLlSelectFish;

  private View viewLlSelectSkill;

  private View viewLlSelectLong;

  private View viewTvPublish;

  /**
   * Must run on the UI thread with source as the inflated layout root. A missing id or a wrong
   * view type makes the Utils lookups throw, naming the field or method in the message.
   */
  @UiThread
  public FishBarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field-only lookup: findRequiredViewAsType finds and casts in one call because no listener is
    // needed.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast with castView. The same View object then feeds the field, the listener and
    // viewTitleRight.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    // The debouncing listener drops a tap that arrives before its re-enable post runs on the main
    // thread, so a fast double tap on any debounced view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Hands over the tapped view so onClick can switch on its id; every listener in this class
        // calls the same method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBottom, photoGrid, ivEmoj and etContent are bound for reading only, so no tap on them
    // reaches onClick through this class.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // photo_grid and at_grid must be CustomGridView in the layout, or the cast here throws.
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", CustomGridView.class);
    target.ivEmoj = Utils.findRequiredViewAsType(source, R.id.iv_emoj, "field 'ivEmoj'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_up_down, "field 'tvUpDown' and method 'onClick'");
    target.tvUpDown = Utils.castView(view, R.id.tv_up_down, "field 'tvUpDown'", TextView.class);
    viewTvUpDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bait, fish, skill and long entries are split: the tv_* labels here are fields, while
    // their ll_select_* containers further down get only listeners.
    target.tvBait = Utils.findRequiredViewAsType(source, R.id.tv_bait, "field 'tvBait'", TextView.class);
    target.tvFish = Utils.findRequiredViewAsType(source, R.id.tv_fish, "field 'tvFish'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'tvLong'", TextView.class);
    target.etPlaceName = Utils.findRequiredViewAsType(source, R.id.et_place_name, "field 'etPlaceName'", EditText.class);
    target.etLineWeight = Utils.findRequiredViewAsType(source, R.id.et_line_weight, "field 'etLineWeight'", EditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.atGrid = Utils.findRequiredViewAsType(source, R.id.at_grid, "field 'atGrid'", CustomGridView.class);
    // elEmotion must be an EmotionLayout from com.lqr.emoji; any other class under this id fails
    // the cast.
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // rl_video is tappable while iv_video above is field-only, so taps here reach onClick carrying
    // rl_video's id.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'flEmotionView'", FrameLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // From here on the views have only a listener. The activity keeps no field for them, so the
    // view* reference is the single handle unbind uses.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at, "method 'onClick'");
    viewIvAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_bait, "method 'onClick'");
    viewLlSelectBait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_fish, "method 'onClick'");
    viewLlSelectFish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_skill, "method 'onClick'");
    viewLlSelectSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_long, "method 'onClick'");
    viewLlSelectLong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_publish is bound last, which completes the 14 listeners.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws rather than doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 24 fields are nulled, so activity code that calls a method on them after unbind gets a
    // NullPointerException.
    target.titleName = null;
    target.titleRight = null;
    target.ivCamera = null;
    target.llBottom = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.photoGrid = null;
    target.ivEmoj = null;
    target.etContent = null;
    target.tvUpDown = null;
    target.tvSave = null;
    target.tvBait = null;
    target.tvFish = null;
    target.tvSkill = null;
    target.tvLong = null;
    target.etPlaceName = null;
    target.etLineWeight = null;
    target.etBrand = null;
    target.atGrid = null;
    target.elEmotion = null;
    target.ivVideo = null;
    target.rlVideo = null;
    target.flEmotionView = null;
    target.etTitle = null;

    // Each anonymous listener captures target. Removing it before dropping the reference stops the
    // views from keeping the activity reachable.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewTvUpDown.setOnClickListener(null);
    viewTvUpDown = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewIvAt.setOnClickListener(null);
    viewIvAt = null;
    viewLlSelectBait.setOnClickListener(null);
    viewLlSelectBait = null;
    viewLlSelectFish.setOnClickListener(null);
    viewLlSelectFish = null;
    viewLlSelectSkill.setOnClickListener(null);
    viewLlSelectSkill = null;
    viewLlSelectLong.setOnClickListener(null);
    viewLlSelectLong = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;

    // Cleared last, so a later unbind hits the check at the top and throws.
    this.target = null;
  }
}
