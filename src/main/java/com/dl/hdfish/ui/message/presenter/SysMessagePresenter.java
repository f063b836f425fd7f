/*
 * Loads system messages into a view and marks single messages as read. getSysMessage shows
 * progress and queues the list request on the shared NetClient API; readMessage shows a dialog and
 * queues a read request. sysCallback ends progress and refresh, readCallback hides the dialog, and
 * both then route by body code: 200 delivers the list or reports the read, 4440 calls otherLogin,
 * other codes show the server message, and HTTP or transport failures call onFail.
 */
package com.dl.hdfish.ui.message.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.message.model.SysMessageModel;
import com.dl.hdfish.ui.message.view.SysMessageView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SysMessagePresenter {
    private SysMessageView messageView;

    public SysMessagePresenter(SysMessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * The map is forwarded unchanged to getSysMessage; the result comes back asynchronously in
     * sysCallback.
     */
    public void getSysMessage(Map<String, String> map){
        messageView.showProgress();
        Call<BaseDataListModel<SysMessageModel>> sysCall
                = NetClient.getInstance().getFishApi().getSysMessage((map));

        sysCall.enqueue(sysCallback);
    }

    /**
     * showDialog precedes the request so readCallback's hideDialog closes it on every path.
     */
    public void readMessage(String token,String type,String msg_id){
        messageView.showDialog();
        Call<NoDataModel> readCall = NetClient.getInstance().getFishApi().readMessage(token,type,msg_id);

        readCall.enqueue(readCallback);
    }

    /**
     * One instance serves all list loads; overlapping requests each call setSysMessage in the
     * order they complete.
     */
    private Callback<BaseDataListModel<SysMessageModel>> sysCallback = new Callback<BaseDataListModel<SysMessageModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<SysMessageModel>> call,
                               Response<BaseDataListModel<SysMessageModel>> response) {
            messageView.hideProgress();
            messageView.refreshSuccess();
            // For a non-2xx status the loading state ends and onFail follows.
            if(response.isSuccessful()){
                BaseDataListModel<SysMessageModel> model = response.body();
                if(model.getCode()==200){
                    messageView.setSysMessage(model.getData());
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
        public void onFailure(Call<BaseDataListModel<SysMessageModel>> call, Throwable t) {
            messageView.hideProgress();
            messageView.onFail();
            messageView.refreshSuccess();
        }
    };

    /**
     * Code 4440 routes to otherLogin, 200 to readSuccess and any other code to a message.
     */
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
            // onFail precedes hideDialog on this path, reversing the order of onResponse.
            messageView.onFail();
            messageView.hideDialog();
        }
    };
}
