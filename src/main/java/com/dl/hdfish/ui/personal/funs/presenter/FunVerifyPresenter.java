/*
 * Sends a fan verification form and routes the outcome to a FunsVerifyView. verifyFuns shows
 * progress and queues the request. The shared callback hides progress first, then calls
 * verifySuccess for a body code of 200, shows the server message for other codes, and calls onFail
 * on HTTP or network failure.
 */
package com.dl.hdfish.ui.personal.funs.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.funs.view.FunsVerifyView;
import com.dl.hdfish.utils.LogUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FunVerifyPresenter {
    private FunsVerifyView verifyView;

    public FunVerifyPresenter(FunsVerifyView funsVerifyView) {
        this.verifyView = funsVerifyView;
    }


    private Callback<NoDataModel> funsCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            verifyView.hideProgress();
            // A non-2xx response hides progress and calls onFail.
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                // Success is judged by the code inside the body, not only by the HTTP status.
                if (model.getCode() == 200) {
                    verifyView.verifySuccess();
                } else {
                    verifyView.showMessage(model.getMessage());
                }
            } else {
                verifyView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            // Network errors are logged before the view is told.
            LogUtils.i(t.getMessage());
            verifyView.hideProgress();
            verifyView.onFail();
        }
    };

    public void verifyFuns(Map<String, String> map) {
        verifyView.showProgress();
        Call<NoDataModel> funsCall = NetClient.getInstance().getFishApi().verifyFuns(map);
        funsCall.enqueue(funsCallback);
    }
}
