/*
 * Connects an AddFishPlaceActivity to its inflated layout. The constructor finds each required
 * view by id, fills seventeen fields on the activity, and gives eight views debounced listeners
 * that all forward to the single onClick, which branches on the view passed in. It runs on the UI
 * thread after the layout is set, and throws, naming the field or method, if a view is missing or
 * of the wrong type. unbind reverses every field and listener and may be called only once.
 */
package com.dl.hdfish.ui.place.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds AddFishPlaceActivity's views into its fields and sends taps on title_back, title_right,
 * iv_img, ll_upload, ll_location, ll_place_type, ll_fee_type, ll_fish_type to onClick.
 */
public class AddFishPlaceActivity_ViewBinding<T extends AddFishPlaceActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewTitleRight;

  private View viewIvImg;

  private View viewLlUpload;

  private View viewLlLocation;

  private View viewLlPlaceType;

  private View viewLlFeeType;

  private View viewLlFishType;

  @UiThread
  public AddFishPlaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source (title_back, title_right and iv_img) are
    // found once, cast for the field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // The debounced listener drops further taps until the main thread runs its posted re-enable
    // step, so a double tap on this view calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    viewIvImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get a field but no listener, so the radio buttons' checked state is not reported
    // through onClick.
    target.radioPerson = Utils.findRequiredViewAsType(source, R.id.radio_person, "field 'radioPerson'", RadioButton.class);
    target.radioBoss = Utils.findRequiredViewAsType(source, R.id.radio_boss, "field 'radioBoss'", RadioButton.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tvFeeType'", TextView.class);
    target.tvFishType = Utils.findRequiredViewAsType(source, R.id.tv_fish_type, "field 'tvFishType'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // et_content_2 and et_content_3 map to etContent2 and etContent3; each is a separate required
    // view.
    target.etContent2 = Utils.findRequiredViewAsType(source, R.id.et_content_2, "field 'etContent2'", EditText.class);
    target.etContent3 = Utils.findRequiredViewAsType(source, R.id.et_content_3, "field 'etContent3'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // llHead is typed RelativeLayout, so the ll_head node must be one or the lookup throws.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", RelativeLayout.class);
    target.tvPlaceType = Utils.findRequiredViewAsType(source, R.id.tv_place_type, "field 'tvPlaceType'", TextView.class);
    // The five ll_ rows are only click sources. The activity keeps no field for them, so these
    // stored references are what unbind uses.
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'onClick'");
    viewLlUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_place_type, "method 'onClick'");
    viewLlPlaceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fee_type, "method 'onClick'");
    viewLlFeeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fish_type, "method 'onClick'");
    viewLlFishType = view;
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
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first so the activity holds no views after unbinding.
    target.titleBack = null;
    target.titleName = null;
    target.titleRight = null;
    target.ivImg = null;
    target.radioPerson = null;
    target.radioBoss = null;
    target.etName = null;
    target.etAddress = null;
    target.tvFeeType = null;
    target.tvFishType = null;
    target.etPhone = null;
    target.etContent = null;
    target.etContent2 = null;
    target.etContent3 = null;
    target.tvLocation = null;
    target.llHead = null;
    target.tvPlaceType = null;

    // Each listener is removed before its reference is dropped, so no view calls into the activity
    // afterwards.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewLlUpload.setOnClickListener(null);
    viewLlUpload = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlPlaceType.setOnClickListener(null);
    viewLlPlaceType = null;
    viewLlFeeType.setOnClickListener(null);
    viewLlFeeType = null;
    viewLlFishType.setOnClickListener(null);
    viewLlFishType = null;

    // Clearing target last is what lets the check above catch a repeat unbind.
    this.target = null;
  }
}
