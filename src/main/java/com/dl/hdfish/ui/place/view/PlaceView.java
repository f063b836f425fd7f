/*
 * Screen callbacks for the place list: progress, the loaded places, separate lists of place types
 * (as TagFishModel) and area entries, a message, failure and the end of a refresh.
 */
package com.dl.hdfish.ui.place.view;

import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.place.model.PlaceAreaModel;
import com.dl.hdfish.ui.place.model.PlaceModel;

import java.util.List;

public interface PlaceView {

    void showProgress();

    void hideProgress();

    void getSuccess(List<PlaceModel> placeModels);

    void setPlaceType(List<TagFishModel> tagFishModels);

    void setPlaceArea(List<PlaceAreaModel.DataBean> placeAreaModels);

    void showMessage(String message);

    void onFail();

    void refreshSuccess();
}
