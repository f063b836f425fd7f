/*
 * Loads a list of MyBarReplyModel records for caller-supplied options and deletes a comment by id,
 * reporting both to one MyBarReplyView. The list callback ends progress and refresh before
 * checking the result. It then gives setBarList on body code 200, otherLogin on 4440 and the
 * server message otherwise. Deletion uses the dialog pair instead, and both requests report
 * non-2xx responses and transport failures through the same onFail.
 */
package com.dl.hdfish.ui.personal.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.model.MyBarReplyModel;
import com.dl.hdfish.ui.personal.view.MyBarReplyView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBarReplyPresenter {
    private MyBarReplyView replyView;

    public MyBarReplyPresenter(MyBarReplyView replyView) {
        this.replyView = replyView;
    }

    //获取用户拍友圈评论
    public void getMyBarReply(Map<String, String> options) {
        replyView.showProgress();
        Call<BaseDataListModel<MyBarReplyModel>> call = NetClient.getInstance().getFishApi().getMyBarReply(options);
        call.enqueue(replyCallback);
    }

    private Callback<BaseDataListModel<MyBarReplyModel>> replyCallback = new Callback<BaseDataListModel<MyBarReplyModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<MyBarReplyModel>> call, Response<BaseDataListModel<MyBarReplyModel>> response) {
            replyView.hideProgress();
            // Example: a dropped connection reaches onFailure instead, which calls hideProgress,
            // refreshSuccess and onFail in the same order as here.
            replyView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<MyBarReplyModel> model = response.body();
                if (model.getCode() == 200) {
                    replyView.setBarList(model.getData());
                } else if (model.getCode() == 4440) {
                    replyView.otherLogin();
                } else {
                    replyView.showMessage(model.getMessage());
                }
            } else {
                replyView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<MyBarReplyModel>> call, Throwable t) {
            replyView.hideProgress();
            replyView.refreshSuccess();
            replyView.onFail();
        }
    };

    //删除用户拍友圈评论
    public void delComment(String token, String comment_id) {
        replyView.showDialog();
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().delComment(token, comment_id);
        call.enqueue(delCallback);
    }

    /**
     * No body code is routed to otherLogin here; any non-200 code goes to showMessage, and
     * failures share onFail with the list load, so that call alone does not tell the view whether
     * a delete or a reload failed.
     */
    private Callback<NoDataModel> delCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            replyView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                if (model.getCode() == 200) {
                    replyView.delSuccess();
                } else {
                    replyView.showMessage(model.getMessage());
                }
            } else {
                replyView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            replyView.hideDialog();
            replyView.onFail();
        }
    };
}
