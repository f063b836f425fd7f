/*
 * Connects a message view to the network API. Each public method shows a loading indicator, builds
 * a Retrofit call from the shared NetClient singleton and enqueues it with one of three fixed
 * callback fields. The callbacks turn results into view calls: body code 200 delivers data or
 * reports success, 4440 calls otherLogin, any other code shows the server message, and a non-2xx
 * status or transport failure calls onFail. The list request pairs with showProgress/hideProgress
 * and refreshSuccess, while read and comment use showDialog/hideDialog, so each request type is
 * closed by its matching hide call.
 */
package com.dl.hdfish.ui.message.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.message.model.AtMessageModel;
import com.dl.hdfish.ui.message.view.AtMessageView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AtMessagePresenter {
    /**
     * The callback fields read this only when invoked, so initializing them before the constructor
     * body runs is harmless.
     */
    private AtMessageView messageView;

    public AtMessagePresenter(AtMessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * The map goes to getAtMessageList unchanged; enqueue returns at once and the result arrives
     * later in atCallback.
     */
    public void getAtMessage(Map<String, String> map){
        messageView.showProgress();
        Call<BaseDataListModel<AtMessageModel>> atCall
                = NetClient.getInstance().getFishApi().getAtMessageList(map);

        atCall.enqueue(atCallback);
    }

    /**
     * showDialog runs before the request is queued; readCallback calls hideDialog on both success
     * and failure paths.
     */
    public void readMessage(String token,String type,String msg_id){
        messageView.showDialog();
        Call<NoDataModel> readCall = NetClient.getInstance().getFishApi().readMessage(token,type,msg_id);

        readCall.enqueue(readCallback);
    }

    /**
     * Shares the dialog with readMessage, so if both are in flight the first to finish calls
     * hideDialog while the other is still pending.
     */
    public void commentBar(Map<String,String> map){
        messageView.showDialog();
        Call<NoDataModel> commentCall = NetClient.getInstance().getFishApi().commentBar(map);
        commentCall.enqueue(commentCallback);
    }

    /**
     * One instance serves every list request, so overlapping loads each call setAtMessage in
     * whatever order they complete.
     */
    private Callback<BaseDataListModel<AtMessageModel>> atCallback = new Callback<BaseDataListModel<AtMessageModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<AtMessageModel>> call,
                               Response<BaseDataListModel<AtMessageModel>> response) {
            messageView.hideProgress();
            messageView.refreshSuccess();
            // A non-2xx HTTP status ends the loading state and calls onFail.
            if(response.isSuccessful()){
                BaseDataListModel<AtMessageModel> model = response.body();
                if(model.getCode()==200){
                    messageView.setAtMessage(model.getData());
                }else  if(model.getCode()==4440){
                    messageView.otherLogin();
                }else{
                    messageView.showMessage(model.getMessage());
                }
            }else{
                messageView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<AtMessageModel>> call, Throwable t) {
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
            // Here onFail runs before hideDialog, the reverse of the order used in onResponse.
            messageView.onFail();
            messageView.hideDialog();
        }
    };

    /**
     * Same routing as readCallback, but a 200 code calls commentSuccess.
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
