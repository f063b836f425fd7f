/*
 * Sends a user's feedback text with the session token to the server and reports the outcome to an
 * AdviceView. The view gets showProgress before the request and hideProgress when it completes,
 * then exactly one of adviceSuccess, showMessage or onFail.
 */
package com.dl.hdfish.ui.personal.setting.advice.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.setting.advice.view.AdviceView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvicePresenter {

    private AdviceView adviceView;

    public AdvicePresenter(AdviceView adviceView) {
        this.adviceView = adviceView;
    }

    /**
     * Enqueues the request asynchronously and returns at once; the result arrives later through
     * adviceCallback.
     */
    public void advice(String token, String tucao) {
        adviceView.showProgress();
        Call<NoDataModel> adviceCall = NetClient.getInstance().getFishApi().advice(token, tucao);
        adviceCall.enqueue(adviceCallback);
    }

    private Callback<NoDataModel> adviceCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            adviceView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                // A body code of 200 means success; any other code shows the server's message
                // instead.
                if (noDataModel.getCode() == 200) {
                    adviceView.adviceSuccess();
                } else {
                    adviceView.showMessage(noDataModel.getMessage());
                }
            } else {
                adviceView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            adviceView.hideProgress();
            adviceView.onFail();
        }
    };
}
