/*
 * Collects a free-text reason for reporting a fishing place and submits it through
 * PlaceErrorPresenter, which answers through the PlaceErrorView callbacks below. The place id
 * comes from the "pond_id" intent extra read in onCreate. Tapping the title's right button builds
 * the request map, and submitSuccess closes the screen. otherLogin handles a forced logout by
 * ending the session and offering a login dialog.
 */
package com.dl.hdfish.ui.place.detail.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.place.presenter.PlaceErrorPresenter;
import com.dl.hdfish.ui.place.view.PlaceErrorView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

public class ReportPlaceOtherActivity extends BaseActivity implements PlaceErrorView {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_reason)
    EditText etReason;

    private PlaceErrorPresenter errorPresenter;
    private String pond_id;   //要举报的钓场id
    private Map<String, String> errorMap = new HashMap<>(); //上报信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report_place_other);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because initView writes to the bound title views.
        getFromIntent();
        initView();
    }

    private void getFromIntent() {
        // Null if the caller gave no extra; it is then sent as is.
        pond_id = getIntent().getStringExtra("pond_id");

    }

    private void initView() {
        titleName.setText("其他");
        titleRight.setText("提交");
        titleRight.setVisibility(View.VISIBLE);
        errorPresenter = new PlaceErrorPresenter(this);

    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                String content = etReason.getText().toString();
                // Only a non-empty reason is sent; an empty field shows an error toast and sends
                // nothing.
                if (!TextUtils.isEmpty(content)) {
                    String token = UserInfoUtils.getToken(this);
                    // The same map instance is reused, so a second tap overwrites these four keys
                    // instead of adding more.
                    errorMap.put("token", token);
                    errorMap.put("pond_id", pond_id);
                    // The fixed type value "4" is sent with every report from this screen.
                    errorMap.put("type", "4");
                    errorMap.put("content", content);

                    errorPresenter.placeError(errorMap);
                } else {
                    RxToast.error("理由不能为空");
                }
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showDialog() {
        DialogUtil.buildLoading(this);
    }

    @Override
    public void hideDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void submitSuccess() {
        RxToast.success(getString(R.string.submit_success));

        // The screen closes only after success; onFail keeps the typed text so the user can retry.
        mSwipeBackHelper.backward();
    }

    //强制下线处理
    @Override
    public void otherLogin() {
        // Logs out of the Hyphenate chat client, clears both application login flags and the
        // stored user info before the dialog appears, so the session has ended whichever button is
        // pressed.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);
        //展示
        DialogSureCancel loginDialog = DialogUtil.buildSCDialog(this, "异地登录", "当前账号在其他手机登录，请重新登录");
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
                Intent intent = new Intent(ReportPlaceOtherActivity.this, LoginActivity.class);
                // Opens LoginActivity and finishes this screen; cancel only goes back.
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
