/*
 * Drives the my-places screen with two independent asynchronous Retrofit flows, each with its own
 * shared callback. getMyPlace loads a place list behind the loading indicator, and attentionPlace
 * sends a follow request behind a modal dialog. Both callbacks sort replies the same way: a body
 * code of 200 is success, 4440 calls otherLogin, other codes show the server message, and HTTP
 * errors or network failures call onFail. Only the list flow calls refreshSuccess, so a follow
 * request never touches the refresh state.
 */
package com.dl.hdfish.ui.personal.fishplace.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.fishplace.view.MyPlaceView;
import com.dl.hdfish.ui.place.model.PlaceModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPlacePresenter {

    private MyPlaceView placeView;

    public MyPlacePresenter(MyPlaceView myPlaceView) {
        this.placeView = myPlaceView;
    }


    /**
     * The map is sent unchanged as the request parameters. Every load reports through the same
     * placeCallback instance.
     */
    public void getMyPlace(Map<String, String> map) {
        placeView.showProgress();
        Call<BaseDataListModel<PlaceModel>> placeCall = NetClient.getInstance().getFishApi().getMyPlace(map);
        placeCall.enqueue(placeCallback);
    }

    private Callback<BaseDataListModel<PlaceModel>> placeCallback = new Callback<BaseDataListModel<PlaceModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<PlaceModel>> call, Response<BaseDataListModel<PlaceModel>> response) {
            // Cleared before the body is read, so loading ends on every response; a non-2xx
            // response then calls onFail.
            placeView.hideProgress();
            placeView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<PlaceModel> model = response.body();
                // A 2xx reply can still carry an error code in its body, so the body code decides
                // between the list, otherLogin and a message.
                if (model.getCode() == 200) {
                    placeView.setPlace(model.getData());
                } else if (model.getCode() == 4440) {
                    placeView.otherLogin();
                } else {
                    placeView.showMessage(model.getMessage());
                }
            } else {
                placeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<PlaceModel>> call, Throwable t) {
            // On a network failure onFail runs before refreshSuccess, while a non-2xx reply calls
            // refreshSuccess first and onFail after.
            placeView.hideProgress();
            placeView.onFail();
            placeView.refreshSuccess();
        }
    };

    /**
     * pond_id and type are forwarded as given with no check here, so the caller's type value alone
     * decides what the request asks for.
     */
    public void attentionPlace(String token, String pond_id, String type) {
        placeView.showDialog();
        Call<NoDataModel> attentionCall = NetClient.getInstance().getFishApi().placeAttention(token, pond_id, type);
        attentionCall.enqueue(attentionCallback);
    }

    private Callback<NoDataModel> attentionCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            // The dialog closes before the body is read, so it is dismissed on every reply,
            // including non-2xx ones.
            placeView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    // On success the server's own message is handed to followSuccess, so the text
                    // shown comes from the reply, not from the client.
                    placeView.followSuccess(noDataModel.getMessage());
                } else if (noDataModel.getCode() == 4440) {
                    placeView.otherLogin();
                } else {
                    placeView.showMessage(noDataModel.getMessage());
                }
            } else {
                placeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            placeView.hideDialog();
            placeView.onFail();
        }
    };
}
