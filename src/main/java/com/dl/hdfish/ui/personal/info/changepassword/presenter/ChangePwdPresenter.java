/*
 * Sends a password change for a mobile number, new password and captcha, and reports the result to
 * a ChangePwdView. changePwd shows progress and enqueues the call. The shared callback hides
 * progress, then calls changeSuccess for body code 200 and shows the server message for other
 * codes. It calls onFail for a non-2xx status or a network error.
 */
package com.dl.hdfish.ui.personal.info.changepassword.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.info.changepassword.view.ChangePwdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePwdPresenter {
    private ChangePwdView changeView;

    public ChangePwdPresenter(ChangePwdView changeView) {
        this.changeView = changeView;
    }

    /**
     * This callback has no 4440 branch, so that code ends in showMessage like any other code that
     * is not 200.
     */
    private Callback<NoDataModel> changeCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            changeView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    changeView.changeSuccess();
                } else {
                    changeView.showMessage(noDataModel.getMessage());
                }
            } else {
                changeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            changeView.hideProgress();
            changeView.onFail();
        }
    };

    public void changePwd(String mobile, String pwd, String captcha) {
        changeView.showProgress();
        final Call<NoDataModel> changeCall = NetClient.getInstance().getFishApi().changePwd(mobile, pwd, captcha);
        changeCall.enqueue(changeCallback);
    }


}
