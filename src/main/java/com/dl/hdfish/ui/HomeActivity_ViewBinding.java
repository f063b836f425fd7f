/*
 * Connects a HomeActivity to its layout. The constructor looks up fourteen views under the source
 * view and stores them in the activity's fields. It also routes clicks on five of those views to
 * the activity's single onClick method, and unbind undoes both steps. The only state shared
 * between the two methods is target plus one private reference per clickable view, which unbind
 * uses to detach the listeners. unbind may run only once after construction, because a second call
 * finds target null and throws.
 */
package com.dl.hdfish.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled at the end of unbind, and that
   * null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view. The other four view fields below
   * serve the same purpose for their views.
   */
  private View viewLlHomepage;

  private View viewLlMall;

  private View viewIvNewAdd;

  private View viewLlBar;

  private View viewLlPersonal;

  /**
   * Must run on the main thread. If an id is missing from source, a Utils lookup throws
   * IllegalStateException naming the field; a view of the wrong class makes the cast throw. Any
   * fields assigned before such a failure stay set.
   */
  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.ivHomepage = Utils.findRequiredViewAsType(source, R.id.iv_homepage, "field 'ivHomepage'", ImageView.class);
    target.tvHomepage = Utils.findRequiredViewAsType(source, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
    // Found as a plain View first because the same object is used three times: cast into
    // llHomepage, kept in viewLlHomepage, and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_homepage, "field 'llHomepage' and method 'onClick'");
    target.llHomepage = Utils.castView(view, R.id.ll_homepage, "field 'llHomepage'", LinearLayout.class);
    viewLlHomepage = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, then calls doClick. All five listeners forward to the same target.onClick,
    // which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMall = Utils.findRequiredViewAsType(source, R.id.iv_mall, "field 'ivMall'", ImageView.class);
    target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mall, "field 'llMall' and method 'onClick'");
    target.llMall = Utils.castView(view, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
    viewLlMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_add, "field 'ivNewAdd' and method 'onClick'");
    target.ivNewAdd = Utils.castView(view, R.id.iv_new_add, "field 'ivNewAdd'", ImageView.class);
    viewIvNewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", ImageView.class);
    target.tvBar = Utils.findRequiredViewAsType(source, R.id.tv_bar, "field 'tvBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bar, "field 'llBar' and method 'onClick'");
    target.llBar = Utils.castView(view, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    viewLlBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPersonal = Utils.findRequiredViewAsType(source, R.id.iv_personal, "field 'ivPersonal'", ImageView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal, "field 'llPersonal' and method 'onClick'");
    target.llPersonal = Utils.castView(view, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
    viewLlPersonal = view;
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
    // A second call throws here instead of calling setOnClickListener on fields that were already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields stops it from referencing the old view tree.
    target.fragment = null;
    target.ivHomepage = null;
    target.tvHomepage = null;
    target.llHomepage = null;
    target.ivMall = null;
    target.tvMall = null;
    target.llMall = null;
    target.ivNewAdd = null;
    target.ivBar = null;
    target.tvBar = null;
    target.llBar = null;
    target.ivPersonal = null;
    target.tvPersonal = null;
    target.llPersonal = null;

    // Each listener is an anonymous class that captures target, so clearing it stops the view from
    // keeping the activity reachable.
    viewLlHomepage.setOnClickListener(null);
    viewLlHomepage = null;
    viewLlMall.setOnClickListener(null);
    viewLlMall = null;
    viewIvNewAdd.setOnClickListener(null);
    viewIvNewAdd = null;
    viewLlBar.setOnClickListener(null);
    viewLlBar = null;
    viewLlPersonal.setOnClickListener(null);
    viewLlPersonal = null;

    // Cleared last, so any later unbind fails the check above.
    this.target = null;
  }
}
