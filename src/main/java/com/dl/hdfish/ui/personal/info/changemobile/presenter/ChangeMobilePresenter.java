/*
 * Drives the last step of a mobile change: it sends an SMS code to a number, then submits the new
 * number with a token, captcha and up_key. Each public method shows progress on the view, enqueues
 * an asynchronous Retrofit call, and hands the reply to one of two shared callback fields. The
 * callbacks hide progress and then pick one outcome on the view. A successful HTTP reply is judged
 * again by the body's code: 200 means success, other codes show the server's message, and a
 * non-2xx status or transport error calls onFail.
 */
package com.dl.hdfish.ui.personal.info.changemobile.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.info.changemobile.view.ChangeMobileView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMobilePresenter {
    private ChangeMobileView changeView;

    public ChangeMobilePresenter(ChangeMobileView changeView) {
        this.changeView = changeView;
    }

    /**
     * Every sendSms call reuses this callback. hideProgress runs first on both paths, so the
     * loading dialog closes whatever the outcome.
     */
    private Callback<NoDataModel> sendSmsCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            changeView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    changeView.sendSuccess();
                } else {
                    changeView.showMessage(noDataModel.getMessage());
                }
            } else {
                // isSuccessful is false for statuses outside 200–299, so the body is not read on
                // this path.
                changeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            changeView.hideProgress();
            changeView.onFail();
        }
    };


    public void sendSms(String mobile, String unique) {
        changeView.showProgress();
        // A new Call is built on each request because a Retrofit Call can be enqueued only once;
        // only the callback object is shared.
        final Call<NoDataModel> sendSmsCall = NetClient.getInstance().getFishApi().sendSms(mobile, unique);
        sendSmsCall.enqueue(sendSmsCallback);
    }


    /**
     * Unlike sendSmsCallback, this callback sends code 4440 to otherLogin before it falls back to
     * the server message.
     */
    private Callback<NoDataModel> changeCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            changeView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    changeView.changeSuccess();
                } else if (noDataModel.getCode() == 4440) {
                    // 4440: the account was logged in elsewhere
                    changeView.otherLogin();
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

    public void changeMobile(String mobile, String token, String captcha, String up_key) {
        changeView.showProgress();
        final Call<NoDataModel> changeCall = NetClient.getInstance().getFishApi().changePhone(mobile, token, captcha, up_key);
        changeCall.enqueue(changeCallback);
    }


}
