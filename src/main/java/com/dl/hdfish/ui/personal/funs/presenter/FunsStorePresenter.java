/*
 * Loads the list of fan stores and hands it to a FunsStoreView. getFunsStore shows progress and
 * queues the request. The callback hides progress before anything else, passes the data list to
 * setStore when the body code is 200, shows the server message for other codes, and calls onFail
 * on HTTP or network failure.
 */
package com.dl.hdfish.ui.personal.funs.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.funs.model.FunsStoreModel;
import com.dl.hdfish.ui.personal.funs.view.FunsStoreView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FunsStorePresenter {
    private FunsStoreView storeView;

    public FunsStorePresenter(FunsStoreView funsStoreView) {
        this.storeView = funsStoreView;
    }

    private Callback<BaseDataListModel<FunsStoreModel>> storeCallback = new Callback<BaseDataListModel<FunsStoreModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<FunsStoreModel>> call, Response<BaseDataListModel<FunsStoreModel>> response) {
            storeView.hideProgress();
            // A non-2xx response calls onFail.
            if (response.isSuccessful()) {
                BaseDataListModel<FunsStoreModel> model = response.body();
                if (model.getCode() == 200) {
                    // The list may be null; FunsStoreActivity.setStore shows the empty state in
                    // that case.
                    storeView.setStore(model.getData());
                } else {
                    storeView.showMessage(model.getMessage());
                }
            } else {
                storeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<FunsStoreModel>> call, Throwable t) {
            // Network failures go to the same error path, without logging.
            storeView.hideProgress();
            storeView.onFail();
        }
    };

    public void getFunsStore() {
        storeView.showProgress();
        Call<BaseDataListModel<FunsStoreModel>> storeCall = NetClient.getInstance().getFishApi().getFunsStore();
        storeCall.enqueue(storeCallback);
    }
}
