/*
 * Loads the user's draft list and deletes a draft over the network, and reports each stage to a
 * MyDraftView. Each public method shows an indicator on the view, builds a Retrofit call through
 * NetClient and enqueues it with one of two callback fields that are built once and reused for
 * every request. Each callback hides its indicator first and then branches on the HTTP result and
 * on the body's code: 200 hands data or success to the view, 4440 calls otherLogin(), and any
 * other code shows the server's message. Transport failures and non-2xx replies go to onFail() for
 * the list and to onFail1() for deletion, so the view can tell the two requests apart.
 */
package com.dl.hdfish.ui.personal.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.personal.view.MyDraftView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDraftPresenter {
    private MyDraftView draftView;

    public MyDraftPresenter(MyDraftView draftView) {
        this.draftView = draftView;
    }

    /**
     * The map is passed to getMyBar unchanged, so the presenter adds no request parameters of its
     * own.
     */
    public void getDraftList(Map<String, String> map){
        draftView.showProgress();
        Call<BaseDataListModel<BarListModel>> draftCall = NetClient.getInstance().getFishApi().getMyBar(map);
        draftCall.enqueue(draftCallback);
    }

    /**
     * Uses showDialog/hideDialog rather than showProgress/hideProgress, so a delete can run while
     * the list uses its own progress display.
     */
    public void delDraft(String token,String blog_id){
        draftView.showDialog();
        Call<NoDataModel> delCall = NetClient.getInstance().getFishApi().delBlog(token,blog_id);
        delCall.enqueue(delCallback);
    }

    /**
     * refreshSuccess() is called on every outcome, failure included, so the view's refresh state
     * ends however the request finishes.
     */
    private Callback<BaseDataListModel<BarListModel>> draftCallback = new Callback<BaseDataListModel<BarListModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BarListModel>> call, Response<BaseDataListModel<BarListModel>> response) {
            draftView.hideProgress();
            draftView.refreshSuccess();
            // isSuccessful() only covers HTTP 2xx; a 2xx reply whose body code is not 200 goes
            // through the inner branches and never reaches onFail().
            if (response.isSuccessful()) {
                BaseDataListModel<BarListModel> model = response.body();
                if (model.getCode() == 200) {
                    draftView.setBarList(model.getData());
                } else if (model.getCode() == 4440) {
                    draftView.otherLogin();
                } else {
                    draftView.showMessage(model.getMessage());
                }
            } else {
                draftView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarListModel>> call, Throwable t) {
            draftView.hideProgress();
            draftView.refreshSuccess();
            draftView.onFail();
        }
    };

    /**
     * Same code-based branching as draftCallback, but it reports through delSuccess() and
     * onFail1() and never calls refreshSuccess().
     */
    private Callback<NoDataModel> delCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            draftView.hideDialog();
            if (response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode()==200){
                    draftView.delSuccess();
                }else if (noDataModel.getCode() == 4440) {
                    draftView.otherLogin();
                } else {
                    draftView.showMessage(noDataModel.getMessage());
                }
            } else {
                draftView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            draftView.hideDialog();
            draftView.onFail1();
        }
    };
}
