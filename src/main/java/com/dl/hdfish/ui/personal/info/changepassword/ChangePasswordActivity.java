/*
 * Lets the user set a new password after verification. The mobile number and captcha arrive as
 * intent extras, the two password fields are checked when OK is tapped, and ChangePwdPresenter
 * sends the request. The activity acts as the presenter's view, so the progress dialog, toasts and
 * result all come back through the ChangePwdView methods. On success a dialog appears that cannot
 * be cancelled. Confirming it marks the app logged out, clears the stored user info and moves to
 * the login screen.
 */
package com.dl.hdfish.ui.personal.info.changepassword;

import android.os.Bundle;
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
import com.dl.hdfish.custom_view.dialog.DialogSingSure;
import com.dl.hdfish.ui.personal.info.changepassword.presenter.ChangePwdPresenter;
import com.dl.hdfish.ui.personal.info.changepassword.view.ChangePwdView;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;

public class ChangePasswordActivity extends BaseActivity implements ChangePwdView {


    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private ChangePwdPresenter changePwdPresenter;

    private String mobile;
    private String captcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must come after setContentView so the annotated fields find their views;
        // initView then uses titleName.
        ButterKnife.bind(this);
        initView();
        // getStringExtra returns null for a missing extra, and that null is passed on to the
        // presenter unchanged.
        getData();
    }


    private void getData() {
        captcha = getIntent().getStringExtra("captcha");
        mobile = getIntent().getStringExtra("mobile");
    }

    private void initView() {
        titleName.setText("设置新密码");
        changePwdPresenter = new ChangePwdPresenter(ChangePasswordActivity.this);
    }

    @OnClick({R.id.title_back, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_ok:
                // The checks run in order and stop at the first failure: empty first field, empty
                // second field, then a mismatch. For example, "abc" and "abd" pass both emptiness
                // checks and stop at not_equal. The text is not trimmed, so a password of a single
                // space counts as non-empty.
                String pwd_1 = etPassword.getText().toString();
                String pwd_2 = etPassword2.getText().toString();
                if (TextUtils.isEmpty(pwd_1)) {
                    RxToast.error(getString(R.string.empty_password));
                    return;
                }
                if (TextUtils.isEmpty(pwd_2)) {
                    RxToast.error(getString(R.string.empty_password2));
                    return;
                }
                if (!pwd_1.equals(pwd_2)) {
                    RxToast.error(getString(R.string.not_equal));
                    return;
                }
                // The password is sent only once, since the two fields have already been shown
                // equal.
                changePwdPresenter.changePwd(mobile, pwd_1, captcha);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        RxToast.warning(msg);
    }

    @Override
    public void showProgress() {
        DialogUtil.buildLoading(ChangePasswordActivity.this);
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
        final DialogSingSure dialogSingSure = DialogUtil.buildSingleDialog(ChangePasswordActivity.this, "修改密码成功");
        // Logout happens only when the user confirms. Cancelling is disabled below, so the dialog
        // cannot close without this listener running.
        dialogSingSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSingSure.dismiss();
                RxToast.warning("当前密码修改,请重新登录");
                // The login flag and the stored user info are both cleared before navigating, so
                // the login screen starts from a logged-out state.
                FishApplication.getInstance().setIsLogin(false);
                UserInfoUtils.setUserInfo(ChangePasswordActivity.this, null);
                mSwipeBackHelper.forwardAndFinish(LoginActivity.class);
            }
        });

        dialogSingSure.setCancelable(false);
        dialogSingSure.setCanceledOnTouchOutside(false);
        dialogSingSure.show();
    }
}
