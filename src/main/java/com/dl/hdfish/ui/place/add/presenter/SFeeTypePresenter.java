/*
 * Loads the fee categories and adds custom fee entries through the fish API, passing each result
 * to the view. The two operations use different indicators: loading the list uses showProgress and
 * hideProgress, while adding uses showDialog and hideDialog. As a result, an add does not clear
 * the list's loading state, and a load does not clear the add's state. Each request is enqueued
 * asynchronously and handled by its own callback field. Each callback hides its indicator first
 * and then reports data, a server message, or a failure.
 */
package com.dl.hdfish.ui.place.add.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.place.add.view.SFeeTypeView;
import com.dl.hdfish.ui.place.model.PlaceFeeModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SFeeTypePresenter {

    private SFeeTypeView typeView;

    public SFeeTypePresenter(SFeeTypeView typeView) {
        this.typeView = typeView;
    }

    public void getFeeType(String token) {
        typeView.showProgress();
        Call<BaseDataListModel<PlaceFeeModel>> feeCall = NetClient.getInstance().getFishApi().getPlaceFee(token);
        feeCall.enqueue(feeCallback);
    }

    /**
     * type and price are sent as strings exactly as the view passes them. The selection screen
     * sends "1" or "2" as the type, depending on which list the custom entry was tapped in.
     */
    public void addFeeType(String token, String type, String price) {
        typeView.showDialog();
        Call<NoDataModel> addCall = NetClient.getInstance().getFishApi().addPlaceFee(token, type, price);
        addCall.enqueue(addCallback);
    }

    private Callback<BaseDataListModel<PlaceFeeModel>> feeCallback = new Callback<BaseDataListModel<PlaceFeeModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<PlaceFeeModel>> call, Response<BaseDataListModel<PlaceFeeModel>> response) {
            typeView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataListModel<PlaceFeeModel> model = response.body();
                // Code 200 in the body marks success. The list from getData is passed to the view
                // as is, and the selection screen shows its empty state when that list is null.
                if (model.getCode() == 200) {
                    typeView.setFeeTypeModel(model.getData());
                }else {
                    typeView.showMessage(model.getMessage());
                }
            } else {
                typeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<PlaceFeeModel>> call, Throwable t) {
            typeView.hideProgress();
            typeView.onFail();
        }
    };

    private Callback<NoDataModel> addCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            typeView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                // Only the view reacts to success. In the selection screen, that reaction
                // dismisses the amount dialog and reloads the category list.
                if (noDataModel.getCode() == 200) {
                    typeView.addSuccess();
                }else {
                    typeView.showMessage(noDataModel.getMessage());
                }
            } else {
                typeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            typeView.hideDialog();
            // Network failures and non-2xx responses both hide the dialog and report the same
            // failure to the view.
            typeView.onFail();
        }
    };



}
