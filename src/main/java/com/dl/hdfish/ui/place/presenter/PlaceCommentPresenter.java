/*
 * Submits a comment through commentPlace and maps the result onto a PlaceCommentView. commentPlace
 * shows progress and enqueues the call. commentCallback hides progress and then picks exactly one
 * outcome: commentSuccess for body code 200, otherLogin for 4440, the server message for any other
 * code, or onFail for a non-2xx status or a transport failure.
 */
package com.dl.hdfish.ui.place.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.place.view.PlaceCommentView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaceCommentPresenter {

    private PlaceCommentView commentView;

    public PlaceCommentPresenter(PlaceCommentView commentView) {
        this.commentView = commentView;
    }

    public void commentPlace(Map<String, String> map) {
        commentView.showProgress();
        Call<NoDataModel> commentCall = NetClient.getInstance().getFishApi().commentPlace(map);
        commentCall.enqueue(commentCallback);
    }

    private Callback<NoDataModel> commentCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            commentView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    commentView.commentSuccess();
                } else if (noDataModel.getCode() == 4440) {
                    commentView.otherLogin();
                } else {
                    commentView.showMessage(noDataModel.getMessage());
                }
            } else {
                commentView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            commentView.hideProgress();
            commentView.onFail();
        }
    };
}
