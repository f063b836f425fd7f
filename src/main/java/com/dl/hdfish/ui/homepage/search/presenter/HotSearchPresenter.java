/*
 * Loads hot search terms for a HotSearchView: getHotSearch shows progress and enqueues an
 * asynchronous request, and one shared callback reports the outcome to the view. Progress is
 * hidden on every outcome; a body with code 200 delivers its data, any other code shows the
 * server's message, and a network failure calls onFail.
 */
package com.dl.hdfish.ui.homepage.search.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.homepage.search.model.HotSearchModel;
import com.dl.hdfish.ui.homepage.search.view.HotSearchView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotSearchPresenter {

    private HotSearchView searchView;

    public HotSearchPresenter(HotSearchView searchView) {
        this.searchView = searchView;
    }

    public void getHotSearch() {
        searchView.showProgress();
        Call<BaseDataListModel<HotSearchModel>> hotCall = NetClient.getInstance().
                getFishApi().getHotSearch();
        hotCall.enqueue(hotCallback);
    }

    /**
     * One callback instance serves every request made by this presenter.
     */
    private Callback<BaseDataListModel<HotSearchModel>> hotCallback = new Callback<BaseDataListModel<HotSearchModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<HotSearchModel>> call, Response<BaseDataListModel<HotSearchModel>> response) {
            searchView.hideProgress();
            // A non-2xx HTTP response hides progress and then shows the error view.
            if (response.isSuccessful()) {
                BaseDataListModel<HotSearchModel> model = response.body();
                // An HTTP success can still carry an application error code; only 200 counts as
                // success here.
                if (model.getCode() == 200) {
                    searchView.getHotSuccess(model.getData());
                } else {
                    searchView.showMessage(model.getMessage());
                }
            } else {
                searchView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<HotSearchModel>> call, Throwable t) {
            searchView.hideProgress();
            searchView.onFail();
        }
    };
}
