/*
 * Sends a bind request for an ID and token through the shared Retrofit API and reports the result
 * to a BindWWView. bindWW shows progress before enqueueing. The single callback field hides it on
 * every outcome and then calls bindSuccess, showMessage or onFail. The view is held for the
 * presenter's lifetime and is called whenever a request finishes.
 */
package com.dl.hdfish.ui.personal.info.bindww.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.info.bindww.view.BindWWView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindWWPresenter {
    private BindWWView bindWWView;

    public BindWWPresenter(BindWWView bindWWView) {
        this.bindWWView = bindWWView;
    }

    public void bindWW(String ww_id,String token){
        bindWWView.showProgress();
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callback on
        // the main thread, so the view methods run there.
        Call<NoDataModel> bindCall = NetClient.getInstance().getFishApi().bindWW(ww_id, token);
        bindCall.enqueue(bindCallback);
    }

    /**
     * One callback instance serves every call, so overlapping binds report through the same view
     * in the order they complete.
     */
    private Callback<NoDataModel> bindCallback =new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            bindWWView.hideProgress();
            // A non-2xx response is reported as a failure. A body code of 200 means bound, and any
            // other code shows the server message.
            if (response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode()==200){
                    bindWWView.bindSuccess();
                }else {
                    bindWWView.showMessage(noDataModel.getMessage());
                }
            }else {
                bindWWView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            bindWWView.hideProgress();
            bindWWView.onFail();
        }
    };

}
