/*
 * Connects a PersonalInfoActivity to its layout. The constructor fills nine display fields, from
 * user_icon through tv_mobile_num and title_name. It attaches debounced listeners to ten views,
 * and each listener passes the tapped view to the single onClick(View). None of the ten clickable
 * views has an activity field; they are kept here only for unbind, which nulls the fields,
 * detaches the listeners and clears target.
 */
package com.dl.hdfish.ui.personal.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dl.hdfish.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds PersonalInfoActivity's views into its fields and sends taps on title_back, rl_user_head,
 * rl_nick_name, rl_sex, rl_birthday, rl_qq, rl_wx, rl_ww, rl_mobile, rl_change to onClick.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  protected T target;

  /**
   * Each of these view fields mirrors one clickable view; unbind needs the reference to detach the
   * listener set on it.
   */
  private View viewTitleBack;

  private View viewRlUserHead;

  private View viewRlNickName;

  private View viewRlSex;

  private View viewRlBirthday;

  private View viewRlQq;

  private View viewRlWx;

  private View viewRlWw;

  private View viewRlMobile;

  private View viewRlChange;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display fields are looked up by type; a wrong widget type in the layout throws here with a
    // message naming the field.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvBindQq = Utils.findRequiredViewAsType(source, R.id.tv_bind_qq, "field 'tvBindQq'", TextView.class);
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
    target.tvBindWw = Utils.findRequiredViewAsType(source, R.id.tv_bind_ww, "field 'tvBindWw'", TextView.class);
    target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // From here each clickable view gets its own listener instance holding target, though all call
    // the same method.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity tells the views apart by p0's id, so a new clickable row needs both a
        // listener here and a case in onClick.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_head, "method 'onClick'");
    viewRlUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick_name, "method 'onClick'");
    viewRlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Taps for this row land on rl_qq, not on the tv_bind_qq text field bound above; the two are
    // separate views.
    view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onClick'");
    viewRlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onClick'");
    viewRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ww, "method 'onClick'");
    viewRlWw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onClick'");
    viewRlMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_change, like title_back, has no matching display field among those bound above.
    view = Utils.findRequiredView(source, R.id.rl_change, "method 'onClick'");
    viewRlChange = view;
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

    // Fields are nulled before the listeners are removed; the activity must not touch these views
    // after unbind.
    target.userIcon = null;
    target.tvNickName = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvBindQq = null;
    target.tvBindWx = null;
    target.tvBindWw = null;
    target.tvMobileNum = null;
    target.titleName = null;

    // Each setOnClickListener(null) drops the listener's hold on target, so a view that is kept
    // around no longer pins the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRlUserHead.setOnClickListener(null);
    viewRlUserHead = null;
    viewRlNickName.setOnClickListener(null);
    viewRlNickName = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewRlQq.setOnClickListener(null);
    viewRlQq = null;
    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
    viewRlWw.setOnClickListener(null);
    viewRlWw = null;
    viewRlMobile.setOnClickListener(null);
    viewRlMobile = null;
    viewRlChange.setOnClickListener(null);
    viewRlChange = null;

    // Clearing target last makes any later unbind throw at the guard above.
    this.target = null;
  }
}
