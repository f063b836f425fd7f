/*
 * Connects a SettingActivity to its inflated layout. The constructor finds each required view by
 * id and fills the titleBack, titleName, redPoint and tvPhone fields. It attaches debounced
 * listeners to seven views that all forward to the single onClick, which has to branch on the view
 * it receives. It runs on the UI thread after the layout is set, and throws, naming the field or
 * method, if a view is missing or of the wrong type. unbind clears the fields and listeners in one
 * pass and may run only once.
 */
package com.dl.hdfish.ui.personal.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

/**
 * Binds SettingActivity's views into its fields and sends taps on title_back, rl_about, rl_advice,
 * rl_clear, rl_test, rl_service, tv_login_out to onClick.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View viewTitleBack;

  private View viewRlAbout;

  private View viewRlAdvice;

  private View viewRlClear;

  private View viewRlTest;

  private View viewRlService;

  private View viewTvLoginOut;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // title_back is both a field and a click source, so it is looked up once, cast to ImageView
    // for the field and kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    viewTitleBack = view;
    // DebouncingOnClickListener drops further taps until the main thread has run its posted
    // re-enable step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The remaining rows are only click sources. The activity gets no field for them, so these
    // local references are the only way unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice, "method 'onClick'");
    viewRlAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onClick'");
    viewRlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test, "method 'onClick'");
    viewRlTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    viewRlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    viewTvLoginOut = view;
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
    // A cleared target marks a finished unbind, so calling it twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleName = null;
    target.redPoint = null;
    target.tvPhone = null;

    // Listeners come off before the references are dropped; otherwise the views would keep calling
    // into the finished activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlAdvice.setOnClickListener(null);
    viewRlAdvice = null;
    viewRlClear.setOnClickListener(null);
    viewRlClear = null;
    viewRlTest.setOnClickListener(null);
    viewRlTest = null;
    viewRlService.setOnClickListener(null);
    viewRlService = null;
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;

    this.target = null;
  }
}
