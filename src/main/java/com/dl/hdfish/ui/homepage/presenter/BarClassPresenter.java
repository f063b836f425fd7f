/*
 * Loads the bar class list for a BarClassView. getModule enqueues an asynchronous request through
 * the shared API client, and moduleCallback routes the reply. Code 200 in the body passes the list
 * to setClass, any other code shows the server's message, and a non-2xx status or a network
 * failure calls onFail.
 */
package com.dl.hdfish.ui.homepage.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.model.BarClassModel;
import com.dl.hdfish.ui.homepage.view.BarClassView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BarClassPresenter {

    /**
     * Set once in the constructor and called from the callback, so it must be non-null before
     * getModule runs.
     */
    private BarClassView classView;

    public BarClassPresenter(BarClassView classView) {
        this.classView = classView;
    }

    /**
     * Shows no progress of its own, and the same callback field serves every call.
     */
    public void getModule() {
        Call<BaseDataListModel<BarClassModel>> moduleCall = NetClient.getInstance().getFishApi()
                .getBarClass();
        moduleCall.enqueue(moduleCallback);
    }

    private Callback<BaseDataListModel<BarClassModel>> moduleCallback = new Callback<BaseDataListModel<BarClassModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BarClassModel>> call,
                               Response<BaseDataListModel<BarClassModel>> response) {
            if (response.isSuccessful()) {
                BaseDataListModel<BarClassModel> model = response.body();
                if (model.getCode() == 200) {
                    classView.setClass(model.getData());
                } else {
                    classView.showMessage(model.getMessage());
                }
            } else {
                classView.onFail();
            }
        }

        // A network failure calls onFail first and then hideProgress.
        @Override
        public void onFailure(Call<BaseDataListModel<BarClassModel>> call, Throwable t) {
            classView.onFail();
            classView.hideProgress();
        }
    };


}
