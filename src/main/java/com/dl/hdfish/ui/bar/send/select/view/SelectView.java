/*
 * Callback contract a presenter uses to report failure, toggle progress, show a message and
 * deliver five separate TagFishModel lists to a selection screen.
 */
package com.dl.hdfish.ui.bar.send.select.view;

import com.dl.hdfish.ui.personal.register.model.TagFishModel;

import java.util.List;

public interface SelectView {
    void onFail();

    void showProgress();

    void hideProgress();

    void setPlaceType(List<TagFishModel> list);

    void setFishType(List<TagFishModel> list);

    void setFishLong(List<TagFishModel> list);

    void setFishBait(List<TagFishModel> list);

    void setFishSkill(List<TagFishModel> list);

    void showMessage(String msg);
}
