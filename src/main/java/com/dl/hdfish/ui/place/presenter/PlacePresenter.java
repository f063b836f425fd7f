/*
 * Drives a PlaceView with three independent asynchronous requests: the place list, the place types
 * and the areas of a city. Each public method enqueues its own call with its own callback field,
 * so responses can arrive in any order and each fills only its own part of the view. Only the list
 * request shows progress and ends the refresh state; the type and area requests run without any
 * indicator and surface only messages or onFail. Every callback treats a result as usable only
 * when the HTTP status is 2xx and the body code is 200.
 */
package com.dl.hdfish.ui.place.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.place.model.PlaceAreaModel;
import com.dl.hdfish.ui.place.model.PlaceModel;
import com.dl.hdfish.ui.place.view.PlaceView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlacePresenter {

    private PlaceView placeView;

    public PlacePresenter(PlaceView placeView) {
        this.placeView = placeView;
    }

    /**
     * The map goes unchanged to getPlaceList as the query parameters; placeCallback later clears
     * progress and refresh.
     */
    public void getPlaceList(Map<String, String> map){
        placeView.showProgress();
        Call<BaseDataListModel<PlaceModel>> placeCall = NetClient.getInstance().getFishApi().getPlaceList(map);
        placeCall.enqueue(placeCallback);
    }

    /**
     * Takes no parameters and shows no progress; the result reaches setPlaceType through
     * typeCallback.
     */
    public void getPlaceType(){
        Call<BaseDataListModel<TagFishModel>> typeCall = NetClient.getInstance().getFishApi().getPlaceType();
        typeCall.enqueue(typeCallback);
    }

    /**
     * city is the only argument to getPlaceArea. A failure here calls the same parameterless
     * onFail as a failed list load, so the view cannot tell which request failed.
     */
    public void getPlaceArea(String city){
        Call<PlaceAreaModel> areaModelCall = NetClient.getInstance().getFishApi().getPlaceArea(city);
        areaModelCall.enqueue(areaModelCallback);
    }

    private Callback<BaseDataListModel<PlaceModel>> placeCallback = new Callback<BaseDataListModel<PlaceModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<PlaceModel>> call, Response<BaseDataListModel<PlaceModel>> response) {
            // Both indicators are cleared on every list response before branching, matching
            // onFailure.
            placeView.hideProgress();
            placeView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<PlaceModel> model = response.body();
                if (model.getCode() == 200) {
                    placeView.getSuccess(model.getData());
                } else {
                    placeView.showMessage(model.getMessage());
                }
            } else {
                placeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<PlaceModel>> call, Throwable t) {
            placeView.hideProgress();
            placeView.refreshSuccess();
            placeView.onFail();
        }
    };

    private Callback<BaseDataListModel<TagFishModel>> typeCallback = new Callback<BaseDataListModel<TagFishModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<TagFishModel>> call, Response<BaseDataListModel<TagFishModel>> response) {
            // Only HTTP-success responses reach setPlaceType. Any other status code leaves the
            // type list unchanged and calls onFail.
            if (response.isSuccessful()) {
                BaseDataListModel<TagFishModel> model = response.body();
                if (model.getCode() == 200) {
                    placeView.setPlaceType(model.getData());
                } else {
                    placeView.showMessage(model.getMessage());
                }
            } else {
                placeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<TagFishModel>> call, Throwable t) {
            // Transport failures for the type list call onFail without touching progress, since
            // getPlaceType never showed any.
            placeView.onFail();
        }
    };

    /**
     * PlaceAreaModel is the response type itself, not wrapped in BaseDataListModel, yet it
     * supplies its own code, message and data for the same 200 check.
     */
    private Callback<PlaceAreaModel> areaModelCallback = new Callback<PlaceAreaModel>() {
        @Override
        public void onResponse(Call<PlaceAreaModel> call, Response<PlaceAreaModel> response) {
            if (response.isSuccessful()) {
                PlaceAreaModel model = response.body();
                if (model.getCode() == 200) {
                    placeView.setPlaceArea(model.getData());
                } else {
                    placeView.showMessage(model.getMessage());
                }
            } else {
                placeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<PlaceAreaModel> call, Throwable t) {
            // As with the types request, no indicator needs clearing here, so only onFail is
            // called.
            placeView.onFail();
        }
    };

}
