/*
 * Verifies a phone number by SMS code before a password change. The intent extra "type" selects
 * the mode. With 0 the user types a mobile number. With any non-zero value the stored user's
 * username serves as the mobile and is shown masked. Get-code sends the mobile with an MD5 token
 * through VerifyMobilePresenter and starts a 60-second countdown on the button. Next sends the
 * mobile and code for checking. On checkSuccess the screen hands the code and mobile to
 * ChangePasswordActivity and finishes. The countdown is cancelled in onDestroy.
 */
package com.dl.hdfish.ui.personal.login.forget;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.personal.info.changepassword.ChangePasswordActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.login.presenter.VerifyMobilePresenter;
import com.dl.hdfish.ui.personal.login.view.VerifyView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.RxUtils;
import com.dl.hdfish.utils.UserInfoUtils;

public class VerfyMobileActivity extends BaseActivity implements VerifyView {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    private VerifyMobilePresenter verifyPresenter;
    /**
     * 0 when not logged in, 1 when logged in. LoginActivity passes 0, and the default is also 0.
     */
    private int type;
    /**
     * Loaded only when type is non-zero. The case 1 branches read it without a null check.
     */
    private UserModel userModel;
    /**
     * Kept so that onDestroy can cancel the countdown that is running.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verfy_mobile);
        ButterKnife.bind(this);
        // initView creates the presenter and getData reads the mode, both before any click can
        // reach onClick.
        initView();
        getData();
    }

    private void initView() {
        titleName.setText("验证手机");
        verifyPresenter = new VerifyMobilePresenter(this);
    }

    private void getData() {
        type = getIntent().getIntExtra("type", 0);
        if (type != 0) {// 1 已登录
            userModel = UserInfoUtils.getUserInfo(this);
            // In logged-in mode the username serves as the phone number, so the editable field is
            // hidden.
            tvMobile.setText(RxDataUtils.hideMobilePhone4(userModel.getUsername()));
            etMobile.setVisibility(View.GONE);
            tvMobile.setVisibility(View.VISIBLE);
        } else {//未登录
            tvMobile.setVisibility(View.GONE);
            etMobile.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.title_back, R.id.tv_get_code, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_get_code:
                switch (type){
                    case 0:
                        //还未登录
                        String phone = etMobile.getText().toString();
                        if (!TextUtils.isEmpty(phone)) {
                            // The token is the MD5 of "fish", a value derived from the phone, the
                            // phone itself and a value derived from the current time. The time is
                            // whole seconds, because integer division truncates: 5999 ms gives
                            // "5".
                            String mobileEnd4 = RxDataUtils.formatCardEnd4(phone);
                            String time = RxDataUtils.formatTimeStart7((System.currentTimeMillis() / 1000) + "");
                            String unique = RxEncryptUtils.encryptMD5ToString("fish" + mobileEnd4 + phone + time);

                            verifyPresenter.sendSms(phone, unique);
                        } else {
                            RxToast.error(getString(R.string.empty_mobile));
                            // Returning here also skips starting the countdown when no number was
                            // entered.
                            return;
                        }
                        break;
                    case 1:
                        //已登录
                        String mobile = userModel.getUsername();
                        String mobileEnd41 = RxDataUtils.formatCardEnd4(mobile);
                        String time = RxDataUtils.formatTimeStart7((System.currentTimeMillis() / 1000) + "");
                        String unique1 = RxEncryptUtils.encryptMD5ToString("fish" + mobileEnd41 + mobile + time);
                        verifyPresenter.sendSms(mobile, unique1);
                        break;
                }
                //倒计时
                timer = RxUtils.countDown(tvGetCode, 60000, 1000, "重新获取");
                timer.start();
                break;
            case R.id.tv_next:
                String code = etCode.getText().toString();
                // 已登录（type 1）时手机号输入框隐藏，用的是当前账号的手机号
                if (type != 0 || !TextUtils.isEmpty(etMobile.getText().toString())) {
                    // The code is checked only after the mobile check passes, so an empty mobile
                    // in mode 0 is reported first.
                    if (!TextUtils.isEmpty(code)) {
                        switch (type) {
                            case 0:
                                String phone = etMobile.getText().toString();
                                verifyPresenter.verifyCode(phone, code);
                                break;
                            case 1:
                                verifyPresenter.verifyCode(userModel.getUsername(), code);
                                break;
                        }
                    } else {
                        RxToast.error("验证码不能为空");
                    }
                } else {
                    RxToast.error("手机号不能为空");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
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
    public void checkSuccess() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        // The entered code travels on as "captcha" with the verified mobile, read from the fields
        // when the check succeeds.
        intent.putExtra("captcha", etCode.getText().toString());
        switch (type) {
            case 0:
                intent.putExtra("mobile", etMobile.getText().toString());
                break;
            case 1:
                intent.putExtra("mobile", userModel.getUsername());
                break;
        }
        // This screen is finished, so back from the password change does not return to
        // verification.
        mSwipeBackHelper.forwardAndFinish(intent);
    }

    @Override
    public void sendSuccess() {
        // Only confirms sending, because the countdown already started when the request was made.
        RxToast.success(getString(R.string.send_code_success));
    }
}
