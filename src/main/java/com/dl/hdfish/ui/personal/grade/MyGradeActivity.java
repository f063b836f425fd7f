/*
 * Shows the user's level page: the avatar and nickname from locally stored user info, a list of
 * MiJiModel entries, and an experience bar filled in steps. initView creates MyGradePresenter with
 * this activity and asks it for the list and for the experience data. Results come back through
 * the GradeView methods setMijiData, setExData, onFail and otherLogin. setMijiData stores the list
 * that the item click listener later indexes. setExData computes a target percentage, and mHandler
 * walks the progress bar up to it one message at a time.
 */
package com.dl.hdfish.ui.personal.grade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.bar.send.fish.FishBarActivity;
import com.dl.hdfish.ui.bar.send.normal.NormalBarActivity;
import com.dl.hdfish.ui.personal.grade.adpater.MiJiListAdapter;
import com.dl.hdfish.ui.personal.grade.model.ExperienceModel;
import com.dl.hdfish.ui.personal.grade.model.MiJiModel;
import com.dl.hdfish.ui.personal.grade.presenter.MyGradePresenter;
import com.dl.hdfish.ui.personal.grade.state.ExperienceStateActivity;
import com.dl.hdfish.ui.personal.grade.view.GradeView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的等级页面
 */
public class MyGradeActivity extends BaseActivity implements GradeView {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.user_icon)
    RoundedImageView userIcon;
    @BindView(R.id.ex_progress)
    ProgressBar exProgress;
    @BindView(R.id.tv_experience_name)
    TextView tvExperienceName;
    @BindView(R.id.tv_current_experience)
    TextView tvCurrentExperience;
    @BindView(R.id.tv_current_total_experience)
    TextView tvCurrentTotalExperience;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    private MyGradePresenter gradePresenter;
    private MiJiListAdapter adapter;
    /**
     * Same list the adapter shows, so a row position indexes it directly; it is null until
     * setMijiData runs.
     */
    private List<MiJiModel> data;
    /**
     * Next value to post to mHandler, starting from 0 and incremented each time a step is
     * scheduled.
     */
    private int progress = 0;
    /**
     * Last percentage the bar climbs to, set in setExData.
     */
    private int maxProgress;
    private double percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grade);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        UserModel userModel = UserInfoUtils.getUserInfo(this);
        // TextUtils.isEmpty also covers a null URL, so a missing avatar and an empty one both fall
        // back to the default image.
        if (!TextUtils.isEmpty(userModel.getHeadimg())) {
            Glide.with(this).load(userModel.getHeadimg()).into(userIcon);
        } else {
            userIcon.setImageResource(R.mipmap.user_default_img);
        }
        tvUserName.setText(userModel.getNickname());

        gradePresenter = new MyGradePresenter(this);
        // Both requests are issued before adapter exists, and setMijiData dereferences adapter, so
        // its result must arrive after initView returns.
        gradePresenter.getMiji();
        gradePresenter.getMyEx(UserInfoUtils.getToken(MyGradeActivity.this));

        adapter = new MiJiListAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only tv_go carries a child click listener, and the adapter shows it only for
                // to_type 3 entries. A to_id of "1" opens FishBarActivity with no extra; any other
                // id is passed as the md_id extra to NormalBarActivity.
                String md_id = data.get(position).getTo_id();
                if (md_id.equals("1")) {
                    mSwipeBackHelper.forward(FishBarActivity.class);
                } else {
                    Intent intent = new Intent(MyGradeActivity.this, NormalBarActivity.class);
                    intent.putExtra("md_id", md_id);
                    mSwipeBackHelper.forward(intent);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.tv_more_miji})
    public void onClick(View view) {
        // Routes the three bound ids: back, the title's right action to ExperienceStateActivity,
        // and the more link to MoreMijiActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_title_right:
                mSwipeBackHelper.forward(ExperienceStateActivity.class);
                break;
            case R.id.tv_more_miji:
                mSwipeBackHelper.forward(MoreMijiActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismiss();
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void setMijiData(List<MiJiModel> mijiData) {
        data = mijiData;
        adapter.setData(data);
    }

    @Override
    public void setExData(ExperienceModel exData) {
        if (exData != null) {
            tvTotal.setText(exData.getExperience());
            int current = exData.getEx_more();
            int currentTotal = exData.getEx_ex();
            tvExperienceName.setText(exData.getLevel_name());
            tvCurrentExperience.setText(current + "");
            tvCurrentTotalExperience.setText(currentTotal + "");
            // Integer percentage of the current level reached, truncated by integer division: 30
            // of 120 gives 30*100/120 = 25. ex_ex must be non-zero here.
            maxProgress = current * 100 / currentTotal;
            // Posts message 0 and leaves progress at 1. handleMessage then posts 1, 2 and so on
            // until it has shown 25 in the example, when progress (26) exceeds maxProgress.
            mHandler.sendEmptyMessageDelayed(progress++, 10);
        }
    }


    // 逐步推进进度条直到 maxProgress
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Each message shows its value and, while progress <= maxProgress, schedules the next one
        // 10 ms later. The bar therefore climbs one percent per tick.
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the percentage to display.
            exProgress.setProgress(msg.what);
            if (progress <= maxProgress) {
                mHandler.sendEmptyMessageDelayed(progress++, 10);
            }
            super.handleMessage(msg);
        }
    };

    // 其他设备登录
    @Override
    public void otherLogin() {
        // Clears the chat session, both login flags and the stored user info before the dialog
        // appears, so either button leaves the app signed out.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);

        // Cancel dismisses the dialog and leaves this page; confirm opens LoginActivity through
        // forwardAndFinish and then dismisses the dialog.
        final DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
        loginDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDialog.dismiss();
                mSwipeBackHelper.backward();
            }
        });
        loginDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyGradeActivity.this, LoginActivity.class);
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }

}
