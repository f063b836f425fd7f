/*
 * Submits a place error report through placeError and reports the result to a PlaceErrorView,
 * using a dialog rather than a progress indicator while the call runs. The dialog is hidden first
 * in both callback paths. After that, body code 200 calls submitSuccess, 4440 calls otherLogin,
 * other codes show the server message, and non-2xx statuses or transport failures call onFail.
 */
package com.dl.hdfish.ui.place.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.place.view.PlaceErrorView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceErrorPresenter {

    private PlaceErrorView errorView;

    public PlaceErrorPresenter(PlaceErrorView errorView) {
        this.errorView = errorView;
    }

    /**
     * The map is forwarded unchanged to placeError; this method returns before the result is
     * known.
     */
    public void placeError(Map<String, String> map) {
        errorView.showDialog();
        Call<NoDataModel> errorCall = NetClient.getInstance().getFishApi().placeError(map);
        errorCall.enqueue(errorCallback);
    }

    private Callback<NoDataModel> errorCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            errorView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    errorView.submitSuccess();
                } else if (noDataModel.getCode() == 4440) {
                    errorView.otherLogin();
                } else {
                    errorView.showMessage(noDataModel.getMessage());
                }
            } else {
                errorView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            errorView.hideDialog();
            errorView.onFail();
        }
    };
}
