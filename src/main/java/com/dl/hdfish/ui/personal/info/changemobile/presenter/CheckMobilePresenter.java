/*
 * Drives the first step of a mobile change: it sends an SMS code to the current number, then
 * checks that number with a token and captcha. checkMobile and sendSms each show progress, enqueue
 * an asynchronous Retrofit call, and leave the reply to a shared callback field. Each reply is
 * judged in two stages: first the HTTP status through isSuccessful, then the body's code. Code 200
 * means success, and other codes show the server's message. A successful check hands only the
 * model's data object to checkSuccess, so the code and message stay in the presenter.
 */
package com.dl.hdfish.ui.personal.info.changemobile.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.info.changemobile.model.CheckMobileModel;
import com.dl.hdfish.ui.personal.info.changemobile.view.CheckView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckMobilePresenter {
    private CheckView checkView;


    public CheckMobilePresenter(CheckView checkView) {
        this.checkView = checkView;
    }


    /**
     * Unlike sendSmsCallback, this callback also sends code 4440 to otherLogin.
     */
    private Callback<CheckMobileModel> checkCallback = new Callback<CheckMobileModel>() {
        @Override
        public void onResponse(Call<CheckMobileModel> call, Response<CheckMobileModel> response) {
            checkView.hideProgress();
            if (response.isSuccessful()) {
                CheckMobileModel model = response.body();
                if (model.getCode() == 200) {
                    checkView.checkSuccess(model.getData());
                } else if (model.getCode() == 4440) {
                    // 4440: the account was logged in elsewhere
                    checkView.otherLogin();
                } else {
                    checkView.showMessage(model.getMessage());
                }
            } else {
                // A non-2xx status is treated like a network failure, and the body is never read
                // here.
                checkView.onFail();
            }
        }

        @Override
        public void onFailure(Call<CheckMobileModel> call, Throwable t) {
            checkView.hideProgress();
            checkView.onFail();
        }
    };

    public void checkMobile(String mobile, String token, String captcha) {
        checkView.showProgress();
        final Call<CheckMobileModel> checkCall = NetClient.getInstance().getFishApi().checkOldPhone(mobile, token, captcha);
        checkCall.enqueue(checkCallback);
    }


    /**
     * Both a transport error and a non-2xx status end in onFail, after the dialog is hidden.
     */
    private Callback<NoDataModel> sendSmsCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            checkView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    checkView.sendSuccess();
                } else {
                    checkView.showMessage(noDataModel.getMessage());
                }
            } else {
                checkView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            checkView.hideProgress();
            checkView.onFail();
        }
    };


    public void sendSms(String mobile, String unique) {
        checkView.showProgress();
        // The Call is built fresh each time because a Retrofit Call can be enqueued only once,
        // while sendSmsCallback is shared across calls.
        final Call<NoDataModel> sendSmsCall = NetClient.getInstance().getFishApi().sendSms(mobile, unique);
        sendSmsCall.enqueue(sendSmsCallback);
    }
}
