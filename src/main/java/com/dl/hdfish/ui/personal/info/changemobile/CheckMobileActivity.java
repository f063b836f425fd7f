/*
 * First step of changing the account's phone number: it proves ownership of the current number by
 * SMS code. In onResume it loads the stored user, shows the masked mobile and keeps the mobile and
 * token. These values are then used to request a code and to call checkMobile. When the check
 * returns a non-empty up_key, the key is passed as an Intent extra to ChangeMobileActivity and
 * this activity finishes. An empty key keeps the user here with a warning.
 */
package com.dl.hdfish.ui.personal.info.changemobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.dl.hdfish.ui.personal.info.changemobile.model.CheckMobileModel;
import com.dl.hdfish.ui.personal.info.changemobile.presenter.CheckMobilePresenter;
import com.dl.hdfish.ui.personal.info.changemobile.view.CheckView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.RxUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

public class CheckMobileActivity extends BaseActivity implements CheckView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Refreshed in every onResume, so mobile and token reflect the stored user each time the
     * screen returns to the foreground.
     */
    private UserModel userModel;
    private String mobile, token,up_key;
    private CheckMobilePresenter presenter;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_mobile);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText("验证手机");
        presenter=new CheckMobilePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means mobile and token are set before any click
        // handler can use them.
        userModel=UserInfoUtils.getUserInfo(this);
        tvMobile.setText(RxDataUtils.hideMobilePhone4(userModel.getUsername()));
        mobile=userModel.getUsername();
        token=userModel.getToken();
    }

    @OnClick({R.id.title_back,R.id.tv_get_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_get_code:
                // Uses the stored mobile rather than typed input, so there is no empty check here;
                // the sign is built the same way as in ChangeMobileActivity.
                String key4= RxDataUtils.formatCardEnd4(mobile);
                String timestamp= RxDataUtils.formatTimeStart7(System.currentTimeMillis() / 1000+"");
                String unique= RxEncryptUtils.encryptMD5ToString("fish"+key4+mobile+timestamp);
                presenter.sendSms(mobile,unique);
                // Countdown of 60000 ms with 1000 ms ticks on tvGetCode, started right after the
                // request is sent.
                timer=RxUtils.countDown(this.tvGetCode,60 * 1000,1000,"重新获取");
                timer.start();
                break;
            case R.id.tv_next:
                String code=etCode.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    // Sends the stored mobile, the token and the typed code; only an empty code is
                    // rejected locally.
                    presenter.checkMobile(mobile,token,code);
                }else {
                    RxToast.error(getString(R.string.empty_code));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the countdown from ticking against the destroyed view.
        if(timer!=null)
            timer.cancel();
        timer=null;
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
    public void checkSuccess(CheckMobileModel.DataBean data) {
        // The key is kept in a field and forwarded under the extra name "up_key", which
        // ChangeMobileActivity reads back in getData.
        up_key=data.getUp_key();
        if(!TextUtils.isEmpty(up_key)){
            Intent intent=new Intent(this,ChangeMobileActivity.class);
            intent.putExtra("up_key",up_key);
            // Finishing here removes this step from the back stack, so backing out of the change
            // screen does not return to the check screen.
            mSwipeBackHelper.forwardAndFinish(intent);
        }else {
            RxToast.warning("验证原手机失败");
        }
    }

    @Override
    public void sendSuccess() {
        RxToast.success(getString(R.string.send_code_success));
    }

    @Override
    public void otherLogin() {
        // Logs out of the chat client, clears both login flags and wipes the stored user; cancel
        // then goes back, while sure opens login and finishes this activity.
        EMClient.getInstance().logout(true);
        FishApplication.getInstance().setIsLogin(false);
        FishApplication.getInstance().setIsHXLogin(false);
        UserInfoUtils.setUserInfo(this, null);
        final DialogSureCancel loginDialog=DialogUtil.buildSCDialog(this,"异地登录","当前账号在其他手机登录，请重新登录");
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
                Intent intent = new Intent(CheckMobileActivity.this, LoginActivity.class);
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
