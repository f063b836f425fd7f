/*
 * Requests a comment list through getPlaceComment and reports the result to a
 * PlaceCommentListView. getCommentList shows progress and enqueues the call. The shared
 * commentCallback later clears progress and the refresh state, then passes the data to getSuccess
 * only when both the HTTP status and the body code succeed; otherwise it shows the server message
 * or calls onFail.
 */
package com.dl.hdfish.ui.place.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.place.model.PlaceCommentModel;
import com.dl.hdfish.ui.place.view.PlaceCommentListView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceCommentListPresenter {

    private PlaceCommentListView commentListView;

    public PlaceCommentListPresenter(PlaceCommentListView commentListView) {
        this.commentListView = commentListView;
    }

    /**
     * The map goes unchanged to getPlaceComment as the request parameters; the call is
     * asynchronous, so this method returns before any view callback runs.
     */
    public void getCommentList(Map<String, String> map){
        commentListView.showProgress();
        Call<BaseDataListModel<PlaceCommentModel>> commentCall = NetClient.getInstance().getFishApi().getPlaceComment(map);
        commentCall.enqueue(commentCallback);
    }

    private Callback<BaseDataListModel<PlaceCommentModel>> commentCallback = new Callback<BaseDataListModel<PlaceCommentModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<PlaceCommentModel>> call, Response<BaseDataListModel<PlaceCommentModel>> response) {
            // These two calls run on every response, whatever its outcome, so the loading
            // indicator and refresh state are cleared before success or error handling.
            commentListView.hideProgress();
            commentListView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<PlaceCommentModel> model = response.body();
                // A 2xx HTTP status alone is not success: the body code must be 200, so a body
                // code of 500 inside a 200 response shows the server message instead of data.
                if (model.getCode() == 200) {
                    commentListView.getSuccess(model.getData());
                } else {
                    commentListView.showMessage(model.getMessage());
                }
            } else {
                commentListView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<PlaceCommentModel>> call, Throwable t) {
            // Transport or conversion failures clear the same indicators as onResponse before
            // onFail, so the view is not left in a loading state.
            commentListView.hideProgress();
            commentListView.refreshSuccess();
            commentListView.onFail();
        }
    };
}
