/*
 * Fetches the under-shop list for an UnderShopView. getUnderShop shows progress and enqueues an
 * asynchronous request built from the caller's map, and one shared callback turns the reply into
 * view calls. A body code of 200 delivers the list, and any other code shows the server's message.
 * A transport failure also ends in onFail, and refreshSuccess runs on every outcome.
 */
package com.dl.hdfish.ui.place.undershop.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.place.undershop.model.UnderShopModel;
import com.dl.hdfish.ui.place.undershop.view.UnderShopView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnderShopPresenter {

    private UnderShopView shopView;

    public UnderShopPresenter(UnderShopView shopView) {
        this.shopView = shopView;
    }


    public void getUnderShop(Map<String, String> map) {
        shopView.showProgress();
        // The map entries become the parameters of getUnderShopList, and enqueue returns at once
        // without blocking.
        Call<BaseDataListModel<UnderShopModel>> shopCall = NetClient.getInstance().getFishApi().getUnderShopList(map);
        shopCall.enqueue(shopCallback);
    }

    private Callback<BaseDataListModel<UnderShopModel>> shopCallback = new Callback<BaseDataListModel<UnderShopModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<UnderShopModel>> call, Response<BaseDataListModel<UnderShopModel>> response) {
            // These two calls run on every response, including non-2xx ones. A non-2xx response
            // gets onFail.
            shopView.hideProgress();
            shopView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<UnderShopModel> model = response.body();
                // Success needs both a 2xx HTTP status and a body code of 200.
                if (model.getCode() == 200) {
                    shopView.getSuccess(model.getData());
                } else {
                    shopView.hideProgress();
                    shopView.showMessage(model.getMessage());
                }
            } else {
                shopView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<UnderShopModel>> call, Throwable t) {
            // Reached when no response arrives at all, so the view gets onFail with no server
            // message.
            shopView.hideProgress();
            shopView.onFail();
            shopView.refreshSuccess();
        }
    };
}
