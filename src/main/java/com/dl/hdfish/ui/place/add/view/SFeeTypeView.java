/*
 * View callbacks for progress, showing or hiding a dialog, messages, add success or failure, and
 * receiving a list of PlaceFeeModel items.
 */
package com.dl.hdfish.ui.place.add.view;

import com.dl.hdfish.ui.place.model.PlaceFeeModel;

import java.util.List;

public interface SFeeTypeView {
    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void showDialog();

    void hideDialog();


    void addSuccess();


    void onFail();


    void setFeeTypeModel(List<PlaceFeeModel> feeTypeModel);
}
