/*
 * Callback contract a presenter uses to drive a post detail screen: it delivers the post and lists
 * of BarCommentModel, BarZanModel and BarShangModel, and signals each action's success. It
 * declares two progress pairs, showProgress/hideProgress and showProgress1/hideProgress1, plus a
 * dialog pair.
 */
package com.dl.hdfish.ui.bar.view;

import com.dl.hdfish.ui.bar.model.BarCommentModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarShangModel;
import com.dl.hdfish.ui.bar.model.BarZanModel;

import java.util.List;

public interface BarDetailView {
    void onFail();

    void showProgress();

    void hideProgress();

    void showProgress1();

    void setDetail(BarListModel barListModel);

    void refreshSuccess();

    void commentSuccess();

    void likeSuccess();

    void likeCommentSuccess();

    void followSuccess();

    void goldSuccess();

    void showMessage(String msg);

    void setCommentModel(List<BarCommentModel> list);

    void setZanModel(List<BarZanModel> list);

    void setShangModel(List<BarShangModel> list);

    void showDialog();

    void hideDialog();

    void collectSuccess();

    void hideProgress1();
}
