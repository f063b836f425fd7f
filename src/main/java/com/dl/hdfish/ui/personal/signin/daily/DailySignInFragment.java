/*
 * Shows a month calendar inside a ViewFlipper and a daily sign-in button, and lets the user page
 * between months and sign in. onCreate reads today's year, month and day once. Each calendar page
 * is a fresh GridView with a CalendarAdapter built from those values plus the static month and
 * year offsets. onResume asks SignInPresenter whether today is signed in, and the presenter calls
 * back setSuccess, signInSuccess, otherLogin, showMessage or onFail to update the button or the
 * login state. The sign-in button needs the presenter made in onResume; without it the login
 * screen opens instead.
 */
package com.dl.hdfish.ui.personal.signin.daily;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.custom_view.AutoViewPager;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.signin.model.SignInModel;
import com.dl.hdfish.ui.personal.signin.model.ViewBundle;
import com.dl.hdfish.ui.personal.signin.presenter.SignInPresenter;
import com.dl.hdfish.ui.personal.signin.view.SignInView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.DisplayUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每日签到
 **/
public class DailySignInFragment extends Fragment implements SignInView {
    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    /**
     * Stays 0 here, so each new month page is inserted at index 1, just after the page being
     * shown.
     */
    private int gvFlag = 0;//每次添加gridview到viewflipper中时给的标记
    /**
     * Static, so the offset outlives this fragment and a recreated fragment opens on the last
     * month browsed; next adds one and previous subtracts one.
     */
    private static int jumpMonth = 0;//每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private static int jumpYear = 0;//年份偏移,默认为0(即当前年)
    /**
     * Adapter of the page currently shown. addTextToTopTextView reads the shown year and month
     * from it, so it must be replaced before the title is updated.
     */
    private CalendarAdapter calV = null;
    private GridView gridView = null;
    private SignInPresenter signInPresenter;
    private String currentDate = "";
    /**
     * Set in onResume only when the user is logged in.
     */
    private String token;
    /**
     * Pager handed in through the ViewBundle argument; when it is null the root view is not
     * registered with any pager.
     */
    private AutoViewPager viewPager;

    /**
     * Stores the ViewBundle as a parcelable argument under the same key that onCreate reads back.
     */
    public static DailySignInFragment newInstance(ViewBundle viewBundle) {
        Bundle args = new Bundle();
        args.putParcelable("viewBundle", viewBundle);

        DailySignInFragment fragment = new DailySignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance, since getArguments() is only filled
        // there.
        ViewBundle viewBundle = getArguments().getParcelable("viewBundle");
        viewPager = viewBundle != null ? viewBundle.getViewPager() : null;

        Date date = new Date();// 系统日期
        // This pattern has no zero padding, so splitting on '-' gives plain year, month and day
        // numbers, with the month counted from 1.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");// 日期格式
        currentDate = dateFormat.format(date);
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Registers the root view with the pager for position 0 before binding; this step is
        // skipped when no pager came in the arguments.
        if (viewPager != null) viewPager.setObjectForPosition(view, 0);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // Clears pages left from an earlier view so that only one month page is present.
        flipper.removeAllViews();
        // Uses the current static offsets, so the first page shows the month last browsed, not
        // always today's month.
        calV = new CalendarAdapter(getContext(), getResources(), jumpMonth, jumpYear,
                year_c, month_c, day_c);
        addGridView();
        gridView.setAdapter(calV);
        flipper.addView(gridView, 0);

        addTextToTopTextView(tvCurrent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the sign-in state is reloaded through a new presenter each
        // time; when logged out, no request is made.
        if (FishApplication.getInstance().isLogin()) {
            token = UserInfoUtils.getToken(getContext());
            signInPresenter = new SignInPresenter(this);
            signInPresenter.getSignIn(token);
        }

    }


    /**
     * 跳转到下一个月
     *
     * @param gvFlag
     */
    private void enterNextMonth(int gvFlag) {

        // Puts a new GridView in the gridView field first, so the adapter built below is attached
        // to the new page and not to the one on screen.
        addGridView();
        // The offset moves before the adapter is built, so from jumpMonth 0 the new page is built
        // with offset 1, the month after today's.
        jumpMonth++;

        calV = new CalendarAdapter(getContext(),
                getContext().getResources(), jumpMonth, jumpYear, year_c, month_c,
                day_c);
        gridView.setAdapter(calV);

        addTextToTopTextView(tvCurrent);

        // With gvFlag 0 the new page goes to index 1. showNext then moves to it, and
        // removeViewAt(0) drops the old page, leaving one child again.
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out));
        flipper.showNext();
        flipper.removeViewAt(0);
    }


    /**
     * 跳转到上一个月
     *
     * @param gvFlag
     */
    private void enterPrevMonth(int gvFlag) {
        addGridView();
        jumpMonth--;
        calV = new CalendarAdapter(getContext(),
                getContext().getResources(), jumpMonth, jumpYear, year_c,
                month_c, day_c);
        gridView.setAdapter(calV);

        addTextToTopTextView(tvCurrent);
        flipper.addView(gridView, gvFlag + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out));
        // showPrevious from index 0 wraps around to the last child, which is the new page at index
        // 1. The old page at index 0 is then removed.
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }


    /**
     * 在顶部显示当前显示的年月
     *
     * @param textView
     */
    public void addTextToTopTextView(TextView textView) {
        StringBuffer textDate = new StringBuffer();
        // Gives the shown year, '年', the shown month, '月' and a trailing tab.
        textDate.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");

        textView.setText(textDate);
    }


    /**
     * 创建新的GridView
     */
    private void addGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //取得屏幕的宽和高
        int Width = DisplayUtil.getScreenWidth(getActivity());
        int Height = DisplayUtil.getScreenWidth(getActivity());
        // Each call replaces the gridView field, so the previous grid stays referenced only by the
        // flipper.
        gridView = new GridView(getContext());
        // Seven columns per calendar row.
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (Width == 720 && Height == 1280) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        // A transparent selector hides the pressed and focused highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去除gridView边框
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);

        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setLayoutParams(params);
    }


    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        DialogUtil.buildLoading(getContext());
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismiss();
    }

    /**
     * One handler serves the three bound views and picks the action by view id.
     */
    @OnClick({R.id.rl_previous, R.id.rl_next, R.id.tv_sign_in})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_previous:
                enterPrevMonth(gvFlag);
                break;
            case R.id.rl_next:

                enterNextMonth(gvFlag);
                break;
            case R.id.tv_sign_in:
                // A presenter exists only after a logged-in onResume; without one, the login
                // screen opens.
                if (signInPresenter != null) {
                    signInPresenter.signIn(token);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onFail() {
        RxToast.error("网络连接不可用");
    }

    @Override
    public void setSuccess(SignInModel.DataBean model) {
        int signIn = model.getSignin();

        // A signin value of 0 leaves the button active with the sign-in style; any other value
        // shows it disabled as already signed in.
        if (signIn == 0) {
            tvSignIn.setEnabled(true);
            tvSignIn.setText("签到");
            tvSignIn.setBackgroundResource(R.drawable.rec_blue_light_r25);
            tvSignIn.setTextColor(getResources().getColor(R.color.color_signin));

        } else {
            tvSignIn.setEnabled(false);
            tvSignIn.setText("已签到");
            tvSignIn.setBackgroundResource(R.drawable.rectangle_grayf5_r28);
            tvSignIn.setTextColor(getResources().getColor(R.color.black_gray));
        }
    }


    @Override
    public void signInSuccess(SignInModel.DataBean model) {

        // A local broadcast with action 'signin' and the returned gold value lets receivers in
        // this app update without holding a reference to this fragment.
        Intent intent = new Intent("signin");
        intent.putExtra("gold", model.getGold());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        RxToast.success("签到成功");
        // Same disabled 'already signed in' style that setSuccess uses for a nonzero signin value.
        tvSignIn.setEnabled(false);
        tvSignIn.setText("已签到");
        tvSignIn.setBackgroundResource(R.drawable.rectangle_grayf5_r28);
        tvSignIn.setTextColor(getResources().getColor(R.color.black_gray));
    }

    @Override
    public void otherLogin() {
        // Logs out of the chat client and clears the login flags and stored user info before
        // asking the user to log in again.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(getContext(), null);

        DialogSureCancel loginDialog = DialogUtil.buildSCDialog(getContext(), "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
            }
        });
        // Confirm opens the login screen and then closes the dialog; cancel only closes it.
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                loginDialog.dismiss();
            }
        });

        loginDialog.show();
    }

}
