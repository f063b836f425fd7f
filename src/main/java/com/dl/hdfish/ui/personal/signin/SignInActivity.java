/*
 * Hosts the gold coin screen: a title bar, the current gold count, and three tabbed pages in a
 * ViewPager for daily sign-in, gold rules and the gold shop. onCreate binds the views, builds the
 * tabs and registers a local broadcast receiver. Every onResume refetches the user profile through
 * UserInfoPresenter, whose callbacks store the profile and show its gold. The count is also
 * updated directly when a "signin" broadcast carries a new gold value. A login from another device
 * clears the local session and offers to open the login screen.
 */
package com.dl.hdfish.ui.personal.signin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.AutoViewPager;
import com.dl.hdfish.custom_view.GradationScrollView;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.bar.adapter.TabPageIndicatorAdapter;
import com.dl.hdfish.ui.personal.funs.model.FunsModel;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.signin.daily.DailySignInFragment;
import com.dl.hdfish.ui.personal.signin.goldshop.GoldShopFragment;
import com.dl.hdfish.ui.personal.signin.model.ViewBundle;
import com.dl.hdfish.ui.personal.signin.presenter.UserInfoPresenter;
import com.dl.hdfish.ui.personal.signin.rule.GoldRuleFragment;
import com.dl.hdfish.ui.personal.signin.view.UserInfoView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends BaseActivity implements UserInfoView {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_gold_num)
    TextView tvGoldNum;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.scrollView)
    GradationScrollView scrollView;
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.view_pager)
    AutoViewPager viewPager;
    private TabPageIndicatorAdapter fAdapter;
    private UserInfoPresenter infoPresenter;
    /**
     * Request parameters for the user info call; created in initView and refilled with the current
     * token on each resume.
     */
    private Map<String, String> map;
    private List<Fragment> list_fragment;
    private List<String> list_title = new ArrayList<>();
    private List<String> list_title_id = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Binding must come before initView and initTab, because both use the injected views.
        ButterKnife.bind(this);
        initView();
        initTab();
        // Registered once here and removed in onDestroy, so updates arrive only while the activity
        // exists.
        initBroadcast();
    }

    private void initView() {
        titleName.setText("我的金币");

        map = new HashMap<>();

        infoPresenter = new UserInfoPresenter(this);
    }

    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter("signin");
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "gold" extra is shown as it is, with no parsing.
            String gold = intent.getStringExtra("gold");
            tvGoldNum.setText(gold);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //获取用户资料
        UserModel userModel = UserInfoUtils.getUserInfo(this);
        map.put("token", userModel.getToken());
        infoPresenter.getUserInfo(map);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super avoids leaking the receiver, which as an anonymous inner
        // class holds a reference to this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * 金币页tab
     */
    private void initTab() {
        list_title.clear();
        list_title_id.clear();
        list_title.add("每日签到");
        list_title.add("金币规则");
        list_title.add("金币商城");
        list_fragment = new ArrayList<>();
        list_fragment.clear();
        // Titles and fragments are kept in matching order: index 0 is daily sign-in, 1 the rules
        // and 2 the shop.
        for (int i = 0; i < list_title.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list_title.get(i)));
        }

        // Each fragment gets a ViewBundle that wraps the shared pager.
        list_fragment.add(DailySignInFragment.newInstance(new ViewBundle(viewPager)));
        list_fragment.add(GoldRuleFragment.newInstance(new ViewBundle(viewPager)));
        list_fragment.add(GoldShopFragment.newInstance(new ViewBundle(viewPager)));
        fAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(fAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);
        fAdapter.notifyDataSetChanged();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll step with the leftmost visible position; for example, it
                // is 0 while dragging from the first page to the second.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        mSwipeBackHelper.backward();
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void setUser(UserModel data) {
        // Stores the fresh profile before showing its gold, so later reads of the stored user see
        // the same data.
        UserInfoUtils.setUserInfo(this, data);
        tvGoldNum.setText(data.getGold());
    }

    @Override
    public void setFunsInfo(FunsModel funsInfo) {

    }

    @Override
    public void notVerify() {
    }

    @Override
    public void otherLogin() {
        // Session state is cleared before the dialog appears, so the user ends up logged out
        // whichever button is pressed.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);
        DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are reset again here, and cancelling only closes the dialog without
                // leaving this screen.
                FishApplication.getInstance().setIsLogin(false);
                FishApplication.getInstance().setIsHXLogin(false);
                loginDialog.dismiss();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens login on top of this activity without finishing it.
                Intent intent = new Intent(SignInActivity.this, LoginActivity.class);
                startActivity(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

}
