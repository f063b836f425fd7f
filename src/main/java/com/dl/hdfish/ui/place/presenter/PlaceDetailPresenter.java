/*
 * Loads place details and sends attention requests for a place, reporting both to one
 * PlaceDetailView. getDetail pairs with detailCallback and the progress indicator, while
 * attentionPlace pairs with attentionCallback and the dialog, so each response clears only the
 * indicator its own request opened. Both callbacks branch the same way: body code 200 is success,
 * 4440 calls otherLogin, other codes show the server message, and non-2xx statuses or transport
 * errors call onFail.
 */
package com.dl.hdfish.ui.place.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.place.model.PlaceDetailModel;
import com.dl.hdfish.ui.place.view.PlaceDetailView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceDetailPresenter {

    private PlaceDetailView detailView;

    public PlaceDetailPresenter(PlaceDetailView detailView) {
        this.detailView = detailView;
    }

    public void getDetail(Map<String, String> map) {
        detailView.showProgress();
        Call<BaseDataModel<PlaceDetailModel>> detailCall = NetClient.getInstance().getFishApi().getPlaceDetail(map);
        detailCall.enqueue(detailCallback);
    }

    /**
     * token, pond_id and type go to placeAttention as separate arguments rather than a map; the
     * outcome arrives later through attentionCallback.
     */
    public void attentionPlace(String token, String pond_id, String type) {
        detailView.showDialog();
        Call<NoDataModel> attentionCall = NetClient.getInstance().getFishApi().placeAttention(token, pond_id, type);
        attentionCall.enqueue(attentionCallback);
    }

    /**
     * Handles only detail responses and hides the progress indicator shown by getDetail, not the
     * dialog.
     */
    private Callback<BaseDataModel<PlaceDetailModel>> detailCallback = new Callback<BaseDataModel<PlaceDetailModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<PlaceDetailModel>> call, Response<BaseDataModel<PlaceDetailModel>> response) {
            detailView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataModel<PlaceDetailModel> model = response.body();
                if (model.getCode() == 200) {
                    detailView.getSuccess(model.getData());
                } else if (model.getCode() == 4440) {
                    detailView.otherLogin();
                } else {
                    detailView.showMessage(model.getMessage());
                }
            } else {
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<PlaceDetailModel>> call, Throwable t) {
            detailView.hideProgress();
            detailView.onFail();
        }
    };

    private Callback<NoDataModel> attentionCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            detailView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    // On success the server's message, not fixed text, is passed to followSuccess.
                    detailView.followSuccess(noDataModel.getMessage());
                } else if (noDataModel.getCode() == 4440) {
                    detailView.otherLogin();
                } else {
                    detailView.showMessage(noDataModel.getMessage());
                }
            } else {
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            // Hiding the dialog before onFail mirrors onResponse, so the dialog closes on every
            // path.
            detailView.hideDialog();
            detailView.onFail();
        }
    };

}
