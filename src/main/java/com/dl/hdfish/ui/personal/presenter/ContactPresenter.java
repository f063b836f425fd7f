/*
 * Loads a contact list for a token and type and sends follow requests, reporting both to one
 * ContactView. The list load uses showProgress and hideProgress, while following uses showDialog
 * and hideDialog. Each callback ends its indicator first and then, on a 2xx response, branches on
 * the body code. Code 200 succeeds, 4440 calls otherLogin and any other code shows the server
 * message. Non-2xx responses and transport failures call onFail.
 */
package com.dl.hdfish.ui.personal.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.model.ContactModel;
import com.dl.hdfish.ui.personal.view.ContactView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactPresenter {
    private ContactView contactView;

    public ContactPresenter(ContactView contactView) {
        this.contactView = contactView;
    }

    //用户联系人列表
    public void getContact(String token, String type) {
        contactView.showProgress();
        Call<BaseDataListModel<ContactModel>> call = NetClient.getInstance().getFishApi().getContact(token, type);
        call.enqueue(callback);
    }

    private Callback<BaseDataListModel<ContactModel>> callback = new Callback<BaseDataListModel<ContactModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<ContactModel>> call, Response<BaseDataListModel<ContactModel>> response) {
            // Hidden before the result is checked so every completed response ends the progress. A
            // non-2xx status then calls onFail.
            contactView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataListModel<ContactModel> model = response.body();
                // Example: HTTP 200 with body code 4440 gives hideProgress then otherLogin, and
                // setContact is not called; HTTP 500 gives hideProgress then onFail.
                if (model.getCode() == 200) {
                    contactView.setContact(model.getData());
                } else if (model.getCode() == 4440) {
                    contactView.otherLogin();
                } else {
                    contactView.showMessage(model.getMessage());
                }
            } else {
                contactView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<ContactModel>> call, Throwable t) {
            contactView.hideProgress();
            contactView.onFail();
        }
    };

    //关注用户
    public void followOther(String token, String to_id, String follow_type) {
        // Uses the dialog pair, not the progress pair, so the follow request and the list load
        // signal their indicators through separate view methods.
        contactView.showDialog();
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().attentionOther(token, to_id, follow_type);
        call.enqueue(followCallback);
    }

    /**
     * Shares onFail with the list callback, so the view gets the same failure call whichever
     * request failed; only followSuccess marks this request's success.
     */
    private Callback<NoDataModel> followCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            contactView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                if (model.getCode() == 200) {
                    contactView.followSuccess();
                } else if (model.getCode() == 4440) {
                    contactView.otherLogin();
                } else {
                    contactView.showMessage(model.getMessage());
                }
            } else {
                contactView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            contactView.hideDialog();
            contactView.onFail();
        }
    };
}
