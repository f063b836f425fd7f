/*
 * Fetches message counts for a token and passes them to a count view. getMessageCount shows
 * progress and enqueues one Retrofit call; countCallback ends the loading and refresh state on
 * every outcome and then routes by result: body code 200 hands the MessageCountModel to setCount,
 * 4440 calls otherLogin, other codes show the server message, and HTTP or transport failures call
 * onFail.
 */
package com.dl.hdfish.ui.message.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.message.model.MessageCountModel;
import com.dl.hdfish.ui.message.view.MessageCountView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageCountPresenter {
    private MessageCountView countView;

    public MessageCountPresenter(MessageCountView countView) {
        this.countView = countView;
    }

    /**
     * Each call queues a new request; overlapping calls each reach setCount in whatever order they
     * complete.
     */
    public void getMessageCount(String token){
        countView.showProgress();
        Call<BaseDataModel<MessageCountModel>> countCall
                = NetClient.getInstance().getFishApi().getMessageCount(token);
        countCall.enqueue(countCallback);
    }

    /**
     * One instance handles every count request this presenter sends.
     */
    private Callback<BaseDataModel<MessageCountModel>> countCallback = new Callback<BaseDataModel<MessageCountModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<MessageCountModel>> call,
                               Response<BaseDataModel<MessageCountModel>> response) {
            countView.hideProgress();
            // Called on every response and on failure, so the refresh state always ends. A non-2xx
            // status then calls onFail.
            countView.refreshSuccess();
            if(response.isSuccessful()){
                BaseDataModel<MessageCountModel> model = response.body();
                if(model.getCode()==200){
                    countView.setCount(model.getData());
                }else if(model.getCode()==4440){
                    countView.otherLogin();
                } else{
                    countView.showMessage(model.getMessage());
                }
            }else{
                countView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<MessageCountModel>> call, Throwable t) {
            countView.hideProgress();
            countView.refreshSuccess();
            countView.onFail();
        }
    };
}
