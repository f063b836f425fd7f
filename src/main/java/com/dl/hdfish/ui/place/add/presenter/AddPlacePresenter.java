/*
 * Sends a new place's form fields to the fish API and reports the outcome to the attached view.
 * addPlace shows progress and enqueues the request asynchronously. The shared addCallback then
 * hides progress and sends the result to the view as a success, a server message, or a failure.
 */
package com.dl.hdfish.ui.place.add.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.place.add.view.AddPlaceView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPlacePresenter {

    private AddPlaceView placeView;

    public AddPlacePresenter(AddPlaceView placeView) {
        this.placeView = placeView;
    }

    /**
     * The map is sent unchanged as the request parameters. This method returns at once, and the
     * outcome reaches the view only through addCallback.
     */
    public void addPlace(Map<String,String> map) {
        placeView.showProgress();
        Call<NoDataModel> addCall = NetClient.getInstance().getFishApi().addPlace(map);
        addCall.enqueue(addCallback);
    }

    private Callback<NoDataModel> addCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            placeView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                // An HTTP-successful response can still report a failure. Only a body code of 200
                // counts as success, and any other code shows the server's own message.
                if (noDataModel.getCode() == 200) {
                    placeView.addSuccess();
                }else {
                    placeView.showMessage(noDataModel.getMessage());
                }

            } else {
                placeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            placeView.hideProgress();
            placeView.onFail();
        }
    };

}
