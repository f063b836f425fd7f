/*
 * Loads a list of places under a given parent id for a CityListView. getCityList shows progress,
 * enqueues an asynchronous getPCAList request and returns at once. cityCallback passes the list to
 * setCityList when the body code is 200 and shows the server's message for any other code.
 */
package com.dl.hdfish.ui.homepage.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.homepage.view.CityListView;
import com.dl.hdfish.ui.homepage.weather.model.CityListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityListPresenter {

    private CityListView cityListView;

    public CityListPresenter(CityListView cityListView) {
        this.cityListView = cityListView;
    }

    /**
     * parentid is forwarded unchanged as the request's only parameter. Calling again before a
     * reply arrives enqueues a second request that shares the same callback, so both replies reach
     * the view in whatever order they complete.
     */
    public void getCityList(String parentid) {
        cityListView.showProgress();
        Call<BaseDataListModel<CityListModel>> cityCall = NetClient.getInstance().getFishApi()
                .getPCAList(parentid);
        cityCall.enqueue(cityCallback);
    }

    private Callback<BaseDataListModel<CityListModel>> cityCallback = new Callback<BaseDataListModel<CityListModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<CityListModel>> call,
                               Response<BaseDataListModel<CityListModel>> response) {
            // Progress is hidden before the status check, so every response clears it, even a
            // non-2xx one, which is then reported through onFail.
            cityListView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataListModel<CityListModel> model = response.body();
                if (model.getCode() == 200) {
                    cityListView.setCityList(model.getData());
                } else {
                    cityListView.showMessage(model.getMessage());
                }
            } else {
                cityListView.onFail();
            }
        }

        // A network failure mirrors the non-2xx path: progress is hidden, then onFail is called.
        @Override
        public void onFailure(Call<BaseDataListModel<CityListModel>> call, Throwable t) {
            cityListView.hideProgress();
            cityListView.onFail();
        }
    };

}
