/*
 * Backs a general post list: getBarList loads posts behind showProgress1, while likeBar and
 * followOther run single actions behind showDialog. Each enqueues a request through NetClient
 * whose callback field reports back to the same BarListView. Callbacks hide their indicator first
 * and count only an HTTP success with body code 200 as success, sending any other code's message
 * to showMessage. Every failure path here, whether an HTTP error status or a transport failure,
 * goes to onFail1, and none calls onFail.
 */
package com.dl.hdfish.ui.bar.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.view.BarListView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BarListPresenter {

    private BarListView barListView;

    public BarListPresenter(BarListView barListView) {
        this.barListView = barListView;
    }

    /**
     * Sends the map unchanged to getBarList. Unlike the module list, a body code of 4440 here is
     * shown as a message and not handled separately.
     */
    public void getBarList(Map<String,String> map){
        barListView.showProgress1();

        Call<BaseDataListModel<BarListModel>> listModelCall = NetClient.getInstance().getFishApi().getBarList(map);
        listModelCall.enqueue(listModelCallback);
    }

    /**
     * refreshSuccess runs on every outcome, right after the indicator is hidden and before the
     * response is read, so it runs even when setBarList is not called.
     */
    private Callback<BaseDataListModel<BarListModel>> listModelCallback = new Callback<BaseDataListModel<BarListModel>>(){
        @Override
        public void onResponse(Call<BaseDataListModel<BarListModel>> call, Response<BaseDataListModel<BarListModel>> response) {
            barListView.hideProgress1();
            barListView.refreshSuccess();
            if(response.isSuccessful()){
                BaseDataListModel<BarListModel> model = response.body();
                if(model.getCode() == 200){
                    barListView.setBarList(model.getData());
                }else{
                    barListView.showMessage(model.getMessage());
                }
            }else{
                barListView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarListModel>> call, Throwable t) {
            barListView.hideProgress1();
            barListView.refreshSuccess();
            barListView.onFail1();
        }
    };

    /**
     * likeSuccess takes no argument, so the view has to remember which post and type it sent in
     * order to update the matching item.
     */
    public void likeBar(String blog_id, String token, String type){
        barListView.showDialog();
        Call<NoDataModel> likeCall = NetClient.getInstance().getFishApi().likeBar(blog_id,token,type);
        likeCall.enqueue(likeCallback);
    }

    private Callback<NoDataModel> likeCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            barListView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    barListView.likeSuccess();
                }else{
                    barListView.showMessage(noDataModel.getMessage());
                }
            }else{
                barListView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            barListView.hideDialog();
            barListView.onFail1();
        }
    };

    /**
     * The arguments go to attentionOther unchanged, with the token first. followSuccess likewise
     * carries no data about the target.
     */
    public void followOther(String token, String to_id, String follow_type){
        barListView.showDialog();
        Call<NoDataModel> followCall = NetClient.getInstance().getFishApi().attentionOther(token,to_id,follow_type);
        followCall.enqueue(followCallback);
    }

    private Callback<NoDataModel> followCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            barListView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    barListView.followSuccess();
                }else{
                    barListView.showMessage(noDataModel.getMessage());
                }
            }else{
                barListView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            barListView.hideDialog();
            barListView.onFail1();
        }
    };
}
