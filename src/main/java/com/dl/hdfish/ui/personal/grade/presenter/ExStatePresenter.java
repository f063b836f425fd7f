/*
 * Fetches two rule lists from the API, each through its own Retrofit callback, and reports each
 * result to the ExStateView given to the constructor. The two requests are independent and can be
 * in flight together, so their results may arrive in either order. Only the level-rule request
 * shows and hides progress. For each response, the HTTP status is checked first and then the code
 * carried in the body.
 */
package com.dl.hdfish.ui.personal.grade.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.grade.model.LvRuleModel;
import com.dl.hdfish.ui.personal.grade.view.ExStateView;
import com.dl.hdfish.ui.personal.signin.model.GoldRuleModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExStatePresenter {
    private ExStateView exStateView;

    public ExStatePresenter(ExStateView exStateView) {
        this.exStateView = exStateView;
    }

    /**
     * No progress is shown for this request, so exCallback never needs to hide it.
     */
    public void getExRule() {
        Call<BaseDataListModel<GoldRuleModel>> exCall = NetClient.getInstance().getFishApi().getExRule();
        exCall.enqueue(exCallback);
    }

    public void getLvRule() {
        // Each showProgress here is matched by a hideProgress in lvCallback, on both its response
        // path and its failure path.
        exStateView.showProgress();
        Call<BaseDataListModel<LvRuleModel>> lvCall = NetClient.getInstance().getFishApi().getLvRule();
        lvCall.enqueue(lvCallback);
    }

    private Callback<BaseDataListModel<GoldRuleModel>> exCallback = new Callback<BaseDataListModel<GoldRuleModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<GoldRuleModel>> call, Response<BaseDataListModel<GoldRuleModel>> response) {
            // A non-2xx HTTP status calls onFail.
            if (response.isSuccessful()) {
                BaseDataListModel<GoldRuleModel> model = response.body();
                // The body carries its own status. Only code 200 delivers the list; any other
                // code, such as 500, shows the server's message instead of calling onFail.
                if (model.getCode() == 200) {
                    exStateView.getExSuccess(model.getData());
                } else {
                    exStateView.showMessage(model.getMessage());
                }
            } else {
                exStateView.onFail();
            }
        }

        // Reached on network errors or exceptions while handling the response. No server message
        // exists here, so only the generic failure is shown.
        @Override
        public void onFailure(Call<BaseDataListModel<GoldRuleModel>> call, Throwable t) {
            exStateView.onFail();
        }
    };

    private Callback<BaseDataListModel<LvRuleModel>> lvCallback = new Callback<BaseDataListModel<LvRuleModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<LvRuleModel>> call, Response<BaseDataListModel<LvRuleModel>> response) {
            // Runs before any branch, so the dialog closes whether the result is data, a server
            // message or a failure.
            exStateView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataListModel<LvRuleModel> model = response.body();
                if (model.getCode() == 200) {
                    exStateView.getLvSuccess(model.getData());
                } else {
                    exStateView.showMessage(model.getMessage());
                }
            } else {
                exStateView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<LvRuleModel>> call, Throwable t) {
            exStateView.hideProgress();
            exStateView.onFail();
        }
    };
}
