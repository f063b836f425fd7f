/*
 * Connects a FunsVerifyActivity to its layout. The constructor finds each view by id, casts it
 * into the activity's fields and attaches debounced listeners to four views. All four listeners
 * pass the tapped view to onClick(View), so the activity tells them apart by id. unbind nulls the
 * eight fields, detaches the four listeners and then clears target; a second call throws.
 */
package com.dl.hdfish.ui.personal.funs.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds FunsVerifyActivity's views into its fields and sends taps on title_right, tv_shop,
 * tv_bind_ww, title_back to onClick.
 */
public class FunsVerifyActivity_ViewBinding<T extends FunsVerifyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a repeat call.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can remove their listeners; title_back has no
   * activity field of its own.
   */
  private View viewTitleRight;

  private View viewTvShop;

  private View viewTvBindWw;

  private View viewTitleBack;

  @UiThread
  public FunsVerifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right is both a field and a click target, so it is looked up once as a plain View and
    // then cast, and one object serves both roles; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only lookups; a missing id or a wrong widget type stops binding with an exception that
    // names the field.
    target.photoGrid = Utils.findRequiredViewAsType(source, R.id.photo_grid, "field 'photoGrid'", GridView.class);
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
    target.etProductId = Utils.findRequiredViewAsType(source, R.id.et_product_id, "field 'etProductId'", EditText.class);
    target.tvWwId = Utils.findRequiredViewAsType(source, R.id.tv_ww_id, "field 'tvWwId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    viewTvShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_ww, "field 'tvBindWw' and method 'onClick'");
    target.tvBindWw = Utils.castView(view, R.id.tv_bind_ww, "field 'tvBindWw'", TextView.class);
    viewTvBindWw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back uses the same onClick(View) as the others, so the activity must handle its id
    // alongside title_right, tv_shop and tv_bind_ww.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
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
    // Guard against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.titleRight = null;
    target.photoGrid = null;
    target.etProductName = null;
    target.etProductId = null;
    target.tvWwId = null;
    target.tvShop = null;
    target.tvBindWw = null;

    // Setting each listener to null drops that listener's hold on target, so a view that is kept
    // around no longer pins the activity.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTvShop.setOnClickListener(null);
    viewTvShop = null;
    viewTvBindWw.setOnClickListener(null);
    viewTvBindWw = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
