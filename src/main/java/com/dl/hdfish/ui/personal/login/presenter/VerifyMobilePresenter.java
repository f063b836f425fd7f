/*
 * Drives two verification requests against one VerifyView: sendSms passes the mobile number and
 * the unique value to the API's sendSms, and verifyCode passes the mobile number and captcha to
 * checkSms. Each method shows progress and enqueues its call with its own callback field, and each
 * callback then picks a success call, the server message or onFail. Successes are told apart by
 * sendSuccess and checkSuccess, but showMessage and onFail are shared, so from those calls alone
 * the view cannot tell which request produced them.
 */
package com.dl.hdfish.ui.personal.login.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.login.view.VerifyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyMobilePresenter {
    private VerifyView verifyView;

    public VerifyMobilePresenter(VerifyView view) {
        this.verifyView = view;
    }

    //发送验证码
    public void sendSms(String mobile, String unique) {
        verifyView.showProgress();
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().sendSms(mobile, unique);
        call.enqueue(sendSmsCallback);
    }

    /**
     * Reused for every sendSms call; it follows the same sequence as verifyCallback, except that
     * success calls sendSuccess.
     */
    private Callback<NoDataModel> sendSmsCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            // Cleared first so the progress ends on every completed response. A non-2xx status
            // then calls onFail.
            verifyView.hideProgress();
            if (response.isSuccessful()) {
                //服务器返回数据
                NoDataModel loginResult = response.body();
                //判断返回结果code，执行不同操作
                if (loginResult.getCode() == 200) {
                    verifyView.sendSuccess();
                } else {
                    verifyView.showMessage(loginResult.getMessage());
                }
            } else {
                verifyView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            verifyView.hideProgress();
            verifyView.onFail();
        }
    };

    //比对验证码
    public void verifyCode(String mobile, String captcha) {
        verifyView.showProgress();
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().checkSms(mobile, captcha);
        call.enqueue(verifyCallback);
    }

    /**
     * Kept separate from sendSmsCallback so that a completed check reports checkSuccess; a body
     * code other than 200 passes the server's text to showMessage, not onFail.
     */
    private Callback<NoDataModel> verifyCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            verifyView.hideProgress();
            if (response.isSuccessful()) {
                //服务器返回数据
                NoDataModel loginResult = response.body();
                //判断返回结果code，执行不同操作
                if (loginResult.getCode() == 200) {
                    verifyView.checkSuccess();
                } else {
                    verifyView.showMessage(loginResult.getMessage());
                }
            } else {
                verifyView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            verifyView.hideProgress();
            verifyView.onFail();
        }
    };
}
