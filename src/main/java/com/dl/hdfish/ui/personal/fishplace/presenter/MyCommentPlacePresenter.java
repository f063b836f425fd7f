/*
 * Loads the places the user has commented on. getMyCommentPlace shows progress and enqueues an
 * asynchronous Retrofit call, and the shared placeCallback reports the outcome to the view. Every
 * reply first hides progress and calls refreshSuccess. After that, a body code of 200 delivers the
 * list, 4440 calls otherLogin, and any other code shows the server message; an HTTP error or a
 * network failure calls onFail.
 */
package com.dl.hdfish.ui.personal.fishplace.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.fishplace.model.MyCommentPlaceModel;
import com.dl.hdfish.ui.personal.fishplace.view.MyCommentPlaceView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentPlacePresenter {

    private MyCommentPlaceView placeView;

    public MyCommentPlacePresenter(MyCommentPlaceView myCommentPlaceView) {
        this.placeView = myCommentPlaceView;
    }


    /**
     * The map is passed through unchanged as the request parameters. One callback instance serves
     * every request, so overlapping calls each report to the same view in the order they complete.
     */
    public void getMyCommentPlace(Map<String, String> map) {
        placeView.showProgress();
        Call<BaseDataListModel<MyCommentPlaceModel>> placeCall = NetClient.getInstance().getFishApi().getMyCommentPlace(map);
        placeCall.enqueue(placeCallback);
    }

    private Callback<BaseDataListModel<MyCommentPlaceModel>> placeCallback = new Callback<BaseDataListModel<MyCommentPlaceModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<MyCommentPlaceModel>> call, Response<BaseDataListModel<MyCommentPlaceModel>> response) {
            // Cleared first so loading ends on every response, including non-2xx ones, which then
            // call onFail.
            placeView.hideProgress();
            placeView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<MyCommentPlaceModel> model = response.body();
                // The code is read from the body, not the HTTP status, so a 2xx reply can still
                // end in otherLogin or a server message.
                if (model.getCode() == 200) {
                    placeView.setPlaceList(model.getData());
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
        public void onFailure(Call<BaseDataListModel<MyCommentPlaceModel>> call, Throwable t) {
            placeView.hideProgress();
            placeView.refreshSuccess();
            placeView.onFail();
        }
    };

}
