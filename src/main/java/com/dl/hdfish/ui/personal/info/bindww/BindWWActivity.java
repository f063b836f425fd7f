/*
 * Lets a logged-in user type an ID and bind it to their account, acting as the BindWWView that
 * BindWWPresenter reports to. onCreate binds the views, creates the presenter and reads the token
 * from stored user info only when the app reports a login. A tap on tv_bind sends the typed ID
 * with that token. The presenter then calls back into showProgress, hideProgress, bindSuccess,
 * showMessage or onFail, and bindSuccess saves the ID into the stored UserModel before leaving the
 * screen.
 */
package com.dl.hdfish.ui.personal.info.bindww;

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
import com.dl.hdfish.ui.personal.info.bindww.presenter.BindWWPresenter;
import com.dl.hdfish.ui.personal.info.bindww.view.BindWWView;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;

public class BindWWActivity extends BaseActivity implements BindWWView{

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.tv_bind)
    TextView tvBind;

    private BindWWPresenter bindWWPresenter;
    /**
     * Set only in onCreate, and only when logged in at that moment; it is never refreshed
     * afterwards.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_ww);
        // Must follow setContentView so the annotated fields are found in the inflated layout, and
        // precede initView, which uses titleName.
        ButterKnife.bind(this);
        initView();
        bindWWPresenter = new BindWWPresenter(this);
        if (FishApplication.getInstance().isLogin()){
            UserModel userModel = UserInfoUtils.getUserInfo(this);
            token=userModel.getToken();
        }
    }

    private void initView() {
        titleName.setText("绑定旺旺");
    }

    @OnClick({R.id.title_back, R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.tv_bind:
                String ww_id = etId.getText().toString();
                // An empty ID shows an error toast, while a non-empty ID with a missing token
                // sends nothing and shows nothing.
                if (!TextUtils.isEmpty(ww_id)){
                    if (!TextUtils.isEmpty(token)){
                        bindWWPresenter.bindWW(ww_id,token);
                    }
                }else {
                    RxToast.error("旺旺ID不能为空");
                }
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
    public void bindSuccess() {
        UserModel userModel = UserInfoUtils.getUserInfo(this);
        // Takes the ID from the edit field at callback time, not the value that was passed to
        // bindWW.
        userModel.setWw_id(etId.getText().toString());
        UserInfoUtils.setUserInfo(this,userModel);
        RxToast.success("绑定成功");
        mSwipeBackHelper.backward();
    }

    /**
     * Reached both for non-2xx responses and for transport failures, so both show the same network
     * message.
     */
    @Override
    public void onFail() {
        RxToast.error("网络连接不可用");
    }
}
