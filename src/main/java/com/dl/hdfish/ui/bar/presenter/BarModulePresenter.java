/*
 * Loads the bar module list for a BarModuleView over the network and sends the outcome back to it.
 * getModule shows the view's progress, builds the request through the shared NetClient API and
 * queues it to run asynchronously. The single reused moduleCallback then hides the progress and
 * passes the view either data, a server message or a failure. The view given at construction
 * receives every result, so it must still be able to take callbacks when the call returns.
 */
package com.dl.hdfish.ui.bar.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.model.BarModuleModel;
import com.dl.hdfish.ui.bar.view.BarModuleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BarModulePresenter {

    private BarModuleView moduleView;

    public BarModulePresenter(BarModuleView barModuleView) {
        this.moduleView = barModuleView;
    }

    public void getModule() {
        moduleView.showProgress();
        Call<BaseDataListModel<BarModuleModel>> moduleCall = NetClient.getInstance().getFishApi().getBarModule("1");
        moduleCall.enqueue(moduleCallback);
    }

    /**
     * Kept as one field, so every getModule call shares it, and results always land on the view
     * given at construction.
     */
    private Callback<BaseDataListModel<BarModuleModel>> moduleCallback = new Callback<BaseDataListModel<BarModuleModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BarModuleModel>> call, Response<BaseDataListModel<BarModuleModel>> response) {
            moduleView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataListModel<BarModuleModel> body = response.body();
                // Only a body code of 200 delivers data, and any other code shows the server's
                // message. A non-2xx HTTP response hides the progress and calls onFail.
                if (body.getCode() == 200) {
                    moduleView.setModule(body.getData());
                } else {
                    moduleView.showMessage(body.getMessage());
                }
            } else {
                moduleView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarModuleModel>> call, Throwable t) {
            // A network error or unparsable response reaches here, and it calls onFail before
            // hideProgress, the reverse of the order in onResponse.
            moduleView.onFail();
            moduleView.hideProgress();
        }
    };

}
