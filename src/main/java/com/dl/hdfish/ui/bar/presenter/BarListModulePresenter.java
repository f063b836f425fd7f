/*
 * Backs a screen that lists the posts of one module. getModuleInfo loads the module header behind
 * showProgress, getModuleBarList loads posts behind showProgress1, and likeBar and followOther run
 * single actions behind showDialog. Each method enqueues a request through NetClient, and a
 * callback field reports back to the same BarListModuleView, hiding the indicator first and
 * treating only an HTTP success with body code 200 as success. Only the post-list callback sends
 * body code 4440 to otherLogin. The two action callbacks report failures through onFail1, while
 * the two loads use onFail.
 */
package com.dl.hdfish.ui.bar.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarModuleInfoModel;
import com.dl.hdfish.ui.bar.view.BarListModuleView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each callback is a single instance reused for every request of its kind, and it reads
 * listModuleView when it runs.
 */
public class BarListModulePresenter {

    private BarListModuleView listModuleView;

    public BarListModulePresenter(BarListModuleView listModuleView) {
        this.listModuleView = listModuleView;
    }

    /**
     * infoCallback calls refreshSuccess on every outcome, and so does modelCallback, so a screen
     * that starts both loads receives refreshSuccess twice.
     */
    public void getModuleInfo(String md_id){
        listModuleView.showProgress();

        Call<BaseDataModel<BarModuleInfoModel>> infoCall = NetClient.getInstance().getFishApi().getBarModuleInfo(md_id);
        infoCall.enqueue(infoCallback);
    }

    private Callback<BaseDataModel<BarModuleInfoModel>> infoCallback = new Callback<BaseDataModel<BarModuleInfoModel>>(){
        @Override
        public void onResponse(Call<BaseDataModel<BarModuleInfoModel>> call, Response<BaseDataModel<BarModuleInfoModel>> response) {
            listModuleView.hideProgress();
            listModuleView.refreshSuccess();
            if(response.isSuccessful()){
                BaseDataModel<BarModuleInfoModel> model = response.body();
                if(model.getCode() == 200){
                    listModuleView.setModuleInfo(model.getData());
                }else {
                    listModuleView.showMessage(model.getMessage());
                }
            }else{
                listModuleView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<BarModuleInfoModel>> call, Throwable t) {
            listModuleView.hideProgress();
            listModuleView.onFail();
            listModuleView.refreshSuccess();
        }
    };

    /**
     * Sends the caller's map unchanged to getBarListByModule; the caller supplies every parameter.
     */
    public void getModuleBarList(Map<String,String> map){
        listModuleView.showProgress1();
        Call<BaseDataListModel<BarListModel>> modelCall = NetClient.getInstance().getFishApi().getBarListByModule(map);
        modelCall.enqueue(modelCallback);
    }

    private Callback<BaseDataListModel<BarListModel>> modelCallback = new Callback<BaseDataListModel<BarListModel>>(){
        @Override
        public void onResponse(Call<BaseDataListModel<BarListModel>> call, Response<BaseDataListModel<BarListModel>> response) {
            listModuleView.hideProgress1();
            listModuleView.refreshSuccess();
            if(response.isSuccessful()){
                BaseDataListModel<BarListModel> model = response.body();
                if(model.getCode() == 200){
                    listModuleView.setBarList(model.getData());
                }else if(model.getCode() == 4440){
                    listModuleView.otherLogin();
                }else{
                    listModuleView.showMessage(model.getMessage());
                }
            }else{
                listModuleView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarListModel>> call, Throwable t) {
            listModuleView.hideProgress1();
            listModuleView.refreshSuccess();
            listModuleView.onFail();
        }
    };

    /**
     * Sends the same request as the other presenters' likeBar, but failures here go to onFail1,
     * not onFail, so they reach a different view method than failures of the two loads.
     */
    public void likeBar(String blog_id, String token, String type){
        listModuleView.showDialog();
        Call<NoDataModel> likeCall = NetClient.getInstance().getFishApi().likeBar(blog_id,token,type);
        likeCall.enqueue(likeCallback);
    }

    private Callback<NoDataModel> likeCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            listModuleView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    listModuleView.likeSuccess();
                }else{
                    listModuleView.showMessage(noDataModel.getMessage());
                }
            }else{
                listModuleView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            listModuleView.hideDialog();
            listModuleView.onFail1();
        }
    };

    /**
     * The token comes first here and before the target id, unlike likeBar. The arguments go to
     * attentionOther unchanged, and followSuccess carries no data about the target.
     */
    public void followOther(String token, String to_id, String follow_type){
        listModuleView.showDialog();
        Call<NoDataModel> followCall = NetClient.getInstance().getFishApi().attentionOther(token,to_id,follow_type);
        followCall.enqueue(followCallback);
    }

    private Callback<NoDataModel> followCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            listModuleView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    listModuleView.followSuccess();
                }else{
                    listModuleView.showMessage(noDataModel.getMessage());
                }
            }else{
                listModuleView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            listModuleView.hideDialog();
            listModuleView.onFail1();
        }
    };
}
