/*
 * Creates a new account from a mobile number, an SMS code and a password, then logs in straight
 * away. onCreate builds a RegisterPresenter with this activity as its RegisterView and asks for
 * the agreement URL, which setRule stores. The get-code click sends an SMS request with a hashed
 * token and starts a 60-second countdown; the register click checks the form and calls register.
 * When registerSuccess is called back, it binds a push alias and hands a login map to the
 * presenter. loginSuccess then saves the user and credentials and opens tag selection. The form
 * fields are read again in those callbacks, so their values at callback time are the ones that get
 * used.
 */
package com.dl.hdfish.ui.personal.register;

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

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.h5.LoadH5Activity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.register.presenter.RegisterPresenter;
import com.dl.hdfish.ui.personal.register.select.SelectTagActivity;
import com.dl.hdfish.ui.personal.register.view.RegisterView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.RxUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements RegisterView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    private CountDownTimer timer;
    private RegisterPresenter registerPresenter;
    /**
     * Null until setRule gets a non-empty value; it is sent as the url extra when the agreement is
     * opened.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        registerPresenter = new RegisterPresenter(this);
        // The agreement URL is delivered later through setRule, not returned here.
        registerPresenter.getRule();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_register, R.id.tv_user_agreement})
    public void onClick(View view) {
        // All four fields are read on every click, the back button included.
        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        String password2 = etPassword2.getText().toString();
        String code = etCode.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_get_code:
                if (!TextUtils.isEmpty(mobile)){
                    String mobileEnd4 = RxDataUtils.formatCardEnd4(mobile);
                    // Whole seconds since the epoch as text, for example 1700000000999 ms becomes
                    // "1700000000", before formatTimeStart7 reformats it.
                    String time = RxDataUtils.formatTimeStart7(System.currentTimeMillis()/1000 + "");
                    // MD5 string of "fish" + mobileEnd4 + mobile + time, joined in that order and
                    // sent together with the number.
                    String unique = RxEncryptUtils.encryptMD5ToString("fish" + mobileEnd4 + mobile + time);
                    registerPresenter.sendSms(mobile, unique);
                    // Counts down 60000 ms in 1000 ms ticks on the button; a new press replaces
                    // the timer field with a fresh timer.
                    timer = RxUtils.countDown(tvGetCode, 60000, 1000, "重新获取");
                    timer.start();
                } else {
                    RxToast.error(getString(R.string.empty_mobile));
                }
                break;
            case R.id.tv_register:
                // Checked in this order: mobile, password, repeat password, match, code. The first
                // failure shows its own toast and stops, and register is only called when all five
                // pass.
                if (!TextUtils.isEmpty(mobile)){
                    if (!TextUtils.isEmpty(password)){
                        if (!TextUtils.isEmpty(password2)) {
                            if (password.equals(password2)){
                                if (!TextUtils.isEmpty(code)) {
                                    // The plain password goes to register; hashing happens only
                                    // later in registerSuccess for the login map.
                                    registerPresenter.register(mobile, password, code);
                                } else {
                                    RxToast.error(getString(R.string.empty_code));
                                }
                            } else {
                                RxToast.error(getString(R.string.not_equal));
                            }
                        } else {
                            RxToast.error(getString(R.string.empty_password2));
                        }
                    } else {
                        RxToast.error(getString(R.string.empty_password));
                    }
                } else {
                    RxToast.error(getString(R.string.empty_mobile));
                }
                break;
            case R.id.tv_user_agreement:
                // Opens the agreement page with the stored URL, a fixed title and empty content.
                Intent intent = new Intent(this,LoadH5Activity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",  "注册协议");
                intent.putExtra("content", "");
                mSwipeBackHelper.forward(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating tvGetCode after destruction.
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
    public void sendSuccess() {
        RxToast.success(getString(R.string.send_code_success));
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void registerSuccess() {
        RxToast.success(getString(R.string.register_success));
        Map<String,String> map = new HashMap<>();
        map.put("mobile", etMobile.getText().toString());
        // Login takes the MD5 of the password, unlike register, which was sent the plain text.
        map.put("password", RxEncryptUtils.encryptMD5ToString(etPassword.getText().toString()));
        String cid = PushManager.getInstance().getClientid(this);
        // The alias is the MD5 of the mobile followed directly by the client id; for example,
        // "13800000000" and cid "abc" hash "13800000000abc". The same value is bound to push here
        // and sent in the login map.
        PushManager.getInstance().bindAlias(this, RxEncryptUtils.encryptMD5ToString(etMobile.getText().toString()+cid));
        map.put("alias",RxEncryptUtils.encryptMD5ToString(etMobile.getText().toString()+cid));
        registerPresenter.login(map);
    }

    @Override
    public void loginSuccess(UserModel user) {
        UserInfoUtils.setUserInfo(this, user);
        PreferencesUtils.putString(getApplicationContext(), "mobile", etMobile.getText().toString());
        PreferencesUtils.putString(getApplicationContext(), "password", etPassword.getText().toString());
        FishApplication.getInstance().setIsLogin(true);

        Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putExtra("type", 0);
        mSwipeBackHelper.forwardAndFinish(intent);
    }

    @Override
    public void setRule(String rule) {
        if (!TextUtils.isEmpty(rule)){
            url = rule;
        }
    }
}
