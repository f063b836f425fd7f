/*
 * Feedback screen: tapping the title-bar submit button sends the text in etAdvice with the user's
 * token to AdvicePresenter, which reports through the AdviceView callbacks. Empty text is stopped
 * here with an error toast before any request. adviceSuccess shows a success toast and leaves the
 * screen.
 */
package com.dl.hdfish.ui.personal.setting.advice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.ui.personal.setting.advice.presenter.AdvicePresenter;
import com.dl.hdfish.ui.personal.setting.advice.view.AdviceView;
import com.dl.hdfish.utils.DialogUtil;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;

public class AdviceActivity extends BaseActivity implements AdviceView{


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.et_advice)
    EditText etAdvice;

    private AdvicePresenter advicePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Turns the title bar's right slot into the submit button and creates the presenter that
     * onClick uses, so it must run after ButterKnife.bind.
     */
    private void initView() {
        titleName.setText("吐槽我们");
        titleRight.setText("提交");
        titleRight.setVisibility(View.VISIBLE);
        advicePresenter = new AdvicePresenter(this);
    }

    @OnClick({R.id.title_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.title_right:
                String advice = etAdvice.getText().toString();
                // Only zero-length text is rejected; whitespace-only text is still submitted.
                if (!TextUtils.isEmpty(advice)){
                    advicePresenter.advice(UserInfoUtils.getToken(this),advice);
                } else {
                    RxToast.error(getString(R.string.empty_content));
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
    public void onFail() {
        // The screen stays open with the typed text intact, so the user can submit again.
        RxToast.error(getString(R.string.on_fail));
    }

    @Override
    public void adviceSuccess() {
        RxToast.success(getString(R.string.submit_success));
       // Leaves the screen only after the presenter reports success.
       mSwipeBackHelper.backward();
    }
}
