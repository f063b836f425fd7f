/*
 * Loads the gold rule list over the network for a GoldRuleView. getGoldRule shows progress and
 * enqueues the Retrofit call. The shared callback hides progress on every outcome, then hands the
 * data list to getSuccess or reports a message or a failure. Network errors reach onFailure and
 * end in onFail.
 */
package com.dl.hdfish.ui.personal.signin.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.signin.model.GoldRuleModel;
import com.dl.hdfish.ui.personal.signin.view.GoldRuleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoldRulePresenter {
    private GoldRuleView goldRuleView;

    public GoldRulePresenter(GoldRuleView goldRuleView) {
        this.goldRuleView = goldRuleView;
    }

    public void getGoldRule() {
        goldRuleView.showProgress();

        // The call is asynchronous: the method returns at once and the result arrives in
        // ruleCallback.
        Call<BaseDataListModel<GoldRuleModel>> ruleCall = NetClient.getInstance().getFishApi().getGoldRule();
        ruleCall.enqueue(ruleCallback);
    }

    /**
     * The field initializer runs before the constructor body, so the callback already exists
     * whenever getGoldRule is called.
     */
    private Callback<BaseDataListModel<GoldRuleModel>> ruleCallback = new Callback<BaseDataListModel<GoldRuleModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<GoldRuleModel>> call, Response<BaseDataListModel<GoldRuleModel>> response) {
            goldRuleView.hideProgress();
            // A non-2xx HTTP response hides progress and calls onFail. In the body, 200
            // means success; any other code shows the server message.
            if (response.isSuccessful()){
                BaseDataListModel<GoldRuleModel> model = response.body();
                if (model.getCode() == 200){
                    goldRuleView.getSuccess(model.getData());
                } else {
                    goldRuleView.showMessage(model.getMessage());
                }
            } else {
                goldRuleView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<GoldRuleModel>> call, Throwable t) {
            goldRuleView.hideProgress();
            goldRuleView.onFail();
        }
    };
}
