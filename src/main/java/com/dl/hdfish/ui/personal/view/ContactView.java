/*
 * Callbacks for a phone contact screen: showing and hiding progress and dialogs, messages,
 * failure, otherLogin, a follow success notice and the contact list.
 */
package com.dl.hdfish.ui.personal.view;

import com.dl.hdfish.ui.personal.model.ContactModel;

import java.util.List;

/**
 * @explain 手机联系人View
 */
public interface ContactView {
    void showMessage(String msg);

    void showProgress();

    void hideProgress();

    void showDialog();

    void hideDialog();

    void onFail();

    void otherLogin();

    void followSuccess();

    void setContact(List<ContactModel> models);
}
