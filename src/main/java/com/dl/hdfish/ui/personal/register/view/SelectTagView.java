/*
 * Methods a tag-selection screen implements to receive lists of TagFishModel, an edit result
 * message, messages, progress changes and failures.
 */
package com.dl.hdfish.ui.personal.register.view;

import com.dl.hdfish.ui.personal.register.model.TagFishModel;

import java.util.List;

public interface SelectTagView {

    void selectSuccess(List<TagFishModel> models);

    void getSuccess(List<TagFishModel> models);

    void editSuccess(String msg);

    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void onFail();
}
