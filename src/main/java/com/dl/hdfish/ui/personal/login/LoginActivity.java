/*
 * Login screen that checks the mobile and password fields and builds the request map for
 * LoginPresenter. The map holds the mobile, an MD5 of the password and, when registration with the
 * push service succeeds, an MD5 push alias. As the LoginView it shows progress and results. On
 * success it saves the login flag, the user info and the typed fields to preferences, marks the
 * application logged in, and replaces itself with HomeActivity. The screen also links to
 * registration, to phone verification for password recovery, and to WeChat authorization.
 */
package com.dl.hdfish.ui.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.HomeActivity;
import com.dl.hdfish.ui.personal.login.forget.VerfyMobileActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.login.presenter.LoginPresenter;
import com.dl.hdfish.ui.personal.login.view.LoginView;
import com.dl.hdfish.ui.personal.register.RegisterActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.ll_qq_login)
    LinearLayout llQqLogin;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;

    private LoginPresenter loginPresenter;
    // IWXAPI 是第三方app和微信通信的openapi接口
    public static final String WX_LOGIN_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Static and rebuilt on every loginByWX call, so it always holds the most recently registered
     * API instance.
     */
    private static IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Created after ButterKnife binds the views, because the presenter's callbacks end up
        // reading and changing them.
        loginPresenter = new LoginPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_to_register, R.id.tv_forget, R.id.ll_wx_login, R.id.ll_qq_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_login:
                // The mobile is checked before the password, and each empty field shows its own
                // error. No request is sent until both are filled.
                String mobile = etMobile.getText().toString();
                String password = etPassword.getText().toString();
                Map<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(mobile)) {
                    if (!TextUtils.isEmpty(password)) {
                        map.put("mobile", mobile);
                        // Only the MD5 hex string of the password goes into the request map, never
                        // the typed text.
                        map.put("password", RxEncryptUtils.encryptMD5ToString(password));
                        String cid = PushManager.getInstance().getClientid(getApplicationContext());
                        // The push client id is joined with the mobile. The same MD5 of this
                        // joined string is given to the push service and put in the map.
                        String alias = cid + mobile;
                        if (!TextUtils.isEmpty(alias)) {
                            //注册推送别名
                            boolean aliasResult = PushManager.getInstance().bindAlias(getApplicationContext(), RxEncryptUtils.encryptMD5ToString(alias));
                            // The alias is added to the request only when bindAlias reports
                            // success, so the server never receives an alias the push service
                            // rejected.
                            if (aliasResult) {
                                map.put("alias", RxEncryptUtils.encryptMD5ToString(alias));
                            }
                        } else {
                            String defaultAlias = "acme" + mobile;
                            map.put("alias", RxEncryptUtils.encryptMD5ToString(defaultAlias));
                        }
                        loginPresenter.login(map);
                    } else {
                        RxToast.error(getString(R.string.empty_password));
                    }
                } else {
                    RxToast.error(getString(R.string.empty_mobile));
                }
                break;
            case R.id.tv_to_register:
                mSwipeBackHelper.forward(RegisterActivity.class);
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(this, VerfyMobileActivity.class);
                // Type 0 tells the verification screen the user is not logged in, so it shows an
                // editable mobile field.
                intent.putExtra("type", 0);
                mSwipeBackHelper.forward(intent);
                break;
            case R.id.ll_wx_login:
                FishApplication.getInstance().setIsBind(false);
                loginByWX();
                break;
            default:
                break;
        }
    }

    private void loginByWX() {
        // The app id is registered before sending, because the WeChat SDK needs the app registered
        // before it accepts a request.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_LOGIN_APP_ID, true);
        iwxapi.registerApp(WX_LOGIN_APP_ID);
        //授权获取用户信息
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state value unchanged in its authorization response.
        req.state = "wechat_sdk_test";
        iwxapi.sendReq(req);
        // The screen closes right after the request is sent, so the authorization result is not
        // handled by this activity.
        mSwipeBackHelper.backward();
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
    public void loginSuccess(UserModel data) {
        RxToast.success(getString(R.string.login_success));
        PreferencesUtils.putBoolean(this, "isLogin", true);
        UserInfoUtils.setUserInfo(this, data);

        // The mobile and password are read from the fields when the response arrives, not when
        // login was pressed.
        PreferencesUtils.putString(getApplicationContext(), "mobile", etMobile.getText().toString());
        PreferencesUtils.putString(getApplicationContext(), "password", etPassword.getText().toString());
        FishApplication.getInstance().setIsLogin(true);
        // Finishing this activity keeps the back button from returning to the login screen.
        mSwipeBackHelper.forwardAndFinish(HomeActivity.class);
    }

    @Override
    public void onFail() {
        RxToast.error(getString(R.string.on_fail));
    }
}
