/*
 * Binds NormalBarActivity's layout: 15 views go into activity fields, and 8 get a debounced
 * listener that passes the tapped view to onClick(View). Five views are both field and click
 * target, while title_back, iv_at and tv_publish are listener-only. unbind nulls the fields,
 * detaches all eight listeners and finally clears target, so a second call throws.
 */
package com.dl.hdfish.ui.bar.send.normal;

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
 * Binds NormalBarActivity's views into its fields and sends taps on tv_location, iv_camera,
 * rl_video, title_right, tv_save, title_back, iv_at, tv_publish to onClick.
 */
public class NormalBarActivity_ViewBinding<T extends NormalBarActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; the guard at the top of unbind reads it.
   */
  protected T target;

  /**
   * These eight references exist only for unbind; the activity has no access to them.
   */
  private View viewTvLocation;

  private View viewIvCamera;

  private View viewRlVideo;

  private View viewTitleRight;

  private View viewTvSave;

  private View viewTitleBack;

  private View viewIvAt;

  private View viewTvPublish;

  /**
   * Expects the inflated root as source. Any id absent from the layout or bound to a different
   * view class makes construction throw, leaving later fields unset.
   */
  @UiThread
  public NormalBarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The form's EditText, grid and layout views are read-only bindings with no listener.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", CustomGridView.class);
    target.atGrid = Utils.findRequiredViewAsType(source, R.id.at_grid, "field 'atGrid'", CustomGridView.class);
    // findRequiredView followed by castView lets one lookup serve both the tvLocation field and
    // the listener stored in viewTvLocation.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    // Debounced: a tap that arrives before the re-enable post on the main thread is dropped, so a
    // double tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick(View), so the only thing telling them apart is
        // the id of the view passed in.
        target.onClick(p0);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_video is clickable and bound as a RelativeLayout, while iv_video above is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onClick'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // elEmotion must be the emoji library's EmotionLayout or the cast fails.
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.flEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'flEmotionView'", FrameLayout.class);
    target.ivEmoj = Utils.findRequiredViewAsType(source, R.id.iv_emoj, "field 'ivEmoj'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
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
    // title_back has no field; its only reference is viewTitleBack.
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
   * A second call throws IllegalStateException instead of being a no-op.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the 15 fields are null, so activity code that reaches them later fails with a
    // NullPointerException.
    target.etTitle = null;
    target.etContent = null;
    target.photoGrid = null;
    target.atGrid = null;
    target.tvLocation = null;
    target.ivVideo = null;
    target.ivCamera = null;
    target.rlVideo = null;
    target.llContent = null;
    target.elEmotion = null;
    target.flEmotionView = null;
    target.ivEmoj = null;
    target.titleName = null;
    target.titleRight = null;
    target.tvSave = null;

    // Each anonymous listener holds target, so leaving them attached would keep the activity
    // reachable from its views.
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewIvAt.setOnClickListener(null);
    viewIvAt = null;
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;

    // Cleared last, which makes the already-cleared check reject any later call.
    this.target = null;
  }
}
