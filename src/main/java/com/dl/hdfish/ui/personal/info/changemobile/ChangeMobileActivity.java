/*
 * Second step of changing the account's phone number: the user enters a new mobile and an SMS
 * code, and the change is submitted through ChangeMobilePresenter together with the up_key this
 * activity receives as an Intent extra. The activity implements the ChangeMobileView callbacks for
 * progress, messages and results. Requesting a code also starts a 60-second countdown on the
 * get-code button, which onDestroy cancels. On success the cached user's username is replaced with
 * the new mobile before going back.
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
import com.dl.hdfish.custom_view.dialog.DialogSingSure;
import com.dl.hdfish.custom_view.dialog.DialogSureCancel;
import com.dl.hdfish.ui.personal.info.changemobile.presenter.ChangeMobilePresenter;
import com.dl.hdfish.ui.personal.info.changemobile.view.ChangeMobileView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.RxUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;

public class ChangeMobileActivity extends BaseActivity implements ChangeMobileView {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Countdown that runs on tvGetCode after a code request; kept here so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    private ChangeMobilePresenter presenter;
    /**
     * Key from the earlier check of the old number, read once in getData and sent unchanged with
     * every changeMobile call; null if the extra was not supplied.
     */
    private String up_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so the presenter exists before up_key is read, and both are set
        // before any click can arrive.
        getData();
    }

    private void getData() {
        up_key=getIntent().getStringExtra("up_key");
    }

    private void initView() {
        titleName.setText("修改手机");
        presenter=new ChangeMobilePresenter(this);
    }

    @OnClick({R.id.title_back,R.id.tv_get_code, R.id.tv_confirm})
    public void onClick(View view) {
        // Both fields are read on every click, including the back button, so each branch sees the
        // text as it is at that moment.
        String mobile=etMobile.getText().toString();
        String code=etCode.getText().toString();
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_get_code:
                if(!TextUtils.isEmpty(mobile)){
                    // The sign value is the MD5 of "fish", the formatCardEnd4 value of the mobile,
                    // the mobile itself and the formatted timestamp, joined in that order.
                    String key4= RxDataUtils.formatCardEnd4(mobile);
                    // Seconds since the epoch as a string; for example 12345678 ms becomes 12345
                    // and then "12345" before formatTimeStart7 is applied.
                    String timestamp= RxDataUtils.formatTimeStart7(System.currentTimeMillis() / 1000+"");
                    String unique= RxEncryptUtils.encryptMD5ToString("fish"+key4+mobile+timestamp);
                    presenter.sendSms(mobile,unique);
                    // The countdown starts as soon as the request is sent, whether or not it later
                    // succeeds: 60000 ms total with 1000 ms ticks, using the given text for the
                    // button.
                    timer=RxUtils.countDown(this.tvGetCode,60 * 1000,1000,"重新获取");
                    timer.start();
                }else {
                    RxToast.error(getString(R.string.empty_mobile));
                }
                break;
            case R.id.tv_confirm:
                // The stored token is what is sent as the user id.
                String userId= UserInfoUtils.getToken(this);
                // The mobile is checked before the code, so when both are empty only the
                // empty-mobile error is shown.
                if (!TextUtils.isEmpty(mobile)) {
                    if (!TextUtils.isEmpty(code)) {
                        presenter.changeMobile(mobile,userId,code,up_key);
                    }else {
                        RxToast.error(getString(R.string.empty_code));
                    }
                }else {
                    RxToast.error(getString(R.string.empty_mobile));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating tvGetCode after the activity is gone.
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
    public void changeSuccess() {
        // The username holds the phone number, so the cached user is updated with whatever text
        // etMobile holds when the success callback runs.
        UserModel userModel=UserInfoUtils.getUserInfo(this);
        userModel.setUsername(etMobile.getText().toString());
        UserInfoUtils.setUserInfo(this,userModel);
        final DialogSingSure dialogSure = DialogUtil.buildSingleDialog(this, "修改手机号成功");
        dialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
                mSwipeBackHelper.backward();
            }
        });
        // With both cancel paths off, the sure button is the only way out, so backward() always
        // follows.
        dialogSure.setCancelable(false);
        dialogSure.setCanceledOnTouchOutside(false);
        dialogSure.show();
    }

    @Override
    public void sendSuccess() {
        RxToast.success(getString(R.string.send_code_success));
    }

    @Override
    public void otherLogin() {
        // Logs out of the chat client, clears both login flags and removes the stored user before
        // asking the user what to do next.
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
                Intent intent = new Intent(ChangeMobileActivity.this, LoginActivity.class);
                // Opens the login screen and finishes this activity; the dialog is dismissed
                // afterwards.
                mSwipeBackHelper.forwardAndFinish(intent);
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
