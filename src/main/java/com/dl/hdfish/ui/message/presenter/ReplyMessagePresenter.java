/*
 * Drives a reply-message view through the network API. The list request is paired with
 * showProgress, hideProgress and refreshSuccess, while readMessage and commentBar use showDialog
 * and hideDialog; each is queued on the shared NetClient API and answered by a fixed callback
 * field. Every callback ends its loading state first, then routes the result: body code 200
 * delivers the list or reports read or comment success, 4440 calls otherLogin, other codes show
 * the server message, and a non-2xx status or thrown error calls onFail.
 */
package com.dl.hdfish.ui.message.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.message.model.ReplyMessageModel;
import com.dl.hdfish.ui.message.view.ReplyMessageView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyMessagePresenter {
    /**
     * The callback fields read this only when they run, so their initialization before the
     * constructor body does not matter.
     */
    private ReplyMessageView messageView;

    public ReplyMessagePresenter(ReplyMessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * The map is passed unchanged to getReplyMessage; enqueue returns at once and replyCallback
     * handles the result.
     */
    public void getReplyMessage(Map<String, String> map){
        messageView.showProgress();
        Call<BaseDataListModel<ReplyMessageModel>> replyCall
                = NetClient.getInstance().getFishApi().getReplyMessage(map);

        replyCall.enqueue(replyCallback);

    }

    /**
     * The type and message id are forwarded as given; readCallback hides the dialog on every
     * outcome.
     */
    public void readMessage(String token,String type,String msg_id){
        messageView.showDialog();
        Call<NoDataModel> readCall = NetClient.getInstance().getFishApi().readMessage(token,type,msg_id);

        readCall.enqueue(readCallback);
    }

    /**
     * Uses the same dialog as readMessage, so when both run together the first reply hides it
     * while the other is still outstanding.
     */
    public void commentBar(Map<String,String> map){
        messageView.showDialog();
        Call<NoDataModel> commentCall = NetClient.getInstance().getFishApi().commentBar(map);
        commentCall.enqueue(commentCallback);
    }

    /**
     * Shared by all list requests; overlapping loads each call setReplyMessage in completion
     * order.
     */
    private Callback<BaseDataListModel<ReplyMessageModel>> replyCallback = new Callback<BaseDataListModel<ReplyMessageModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<ReplyMessageModel>> call,
                               Response<BaseDataListModel<ReplyMessageModel>> response) {
            messageView.hideProgress();
            messageView.refreshSuccess();
            // A non-2xx HTTP status ends the loading state and calls onFail.
            if(response.isSuccessful()){
                BaseDataListModel<ReplyMessageModel> model = response.body();
                if(model.getCode()==200){
                    messageView.setReplyMessage(model.getData());
                }else if(model.getCode()==4440){
                    messageView.otherLogin();
                } else{
                    messageView.showMessage(model.getMessage());
                }
            }else{
                messageView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<ReplyMessageModel>> call, Throwable t) {
            messageView.hideProgress();
            messageView.refreshSuccess();
            messageView.onFail();
        }
    };

    private Callback<NoDataModel> readCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            messageView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode()==200){
                    messageView.readSuccess();
                }else if(noDataModel.getCode()==4440){
                    messageView.otherLogin();
                } else{
                    messageView.showMessage(noDataModel.getMessage());
                }

            }else{
                messageView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            // onFail runs before hideDialog here, the reverse of onResponse.
            messageView.onFail();
            messageView.hideDialog();
        }
    };

    /**
     * Mirrors readCallback, except that a 200 code calls commentSuccess.
     */
    private Callback<NoDataModel> commentCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            messageView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode()==200){
                    messageView.commentSuccess();
                }else if(noDataModel.getCode()==4440){
                    messageView.otherLogin();
                }else{
                    messageView.showMessage(noDataModel.getMessage());
                }
            }else{
                messageView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            messageView.hideDialog();
            messageView.onFail();
        }
    };
}
