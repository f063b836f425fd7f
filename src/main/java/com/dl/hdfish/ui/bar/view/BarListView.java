/*
 * Callback contract for a post list screen: it takes the list, reports refresh, like and follow
 * success, and shows progress, dialogs and messages.
 */
package com.dl.hdfish.ui.bar.view;

import com.dl.hdfish.ui.bar.model.BarListModel;

import java.util.List;

public interface BarListView {

    void onFail1();

    void showProgress1();

    void hideProgress1();

    void setBarList(List<BarListModel> barListModels);

    void refreshSuccess();

    void likeSuccess();

    void followSuccess();

    void showMessage(String msg);

    void showDialog();

    void hideDialog();

}
