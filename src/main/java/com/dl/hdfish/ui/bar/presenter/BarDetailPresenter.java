/*
 * Drives a post's detail screen: each public method shows a busy indicator on the BarDetailView,
 * starts an asynchronous request through the shared NetClient API, and hands it to a matching
 * callback field that reports the result back to the same view. Every callback hides its indicator
 * first. It then counts only an HTTP success whose body code is 200 as success, sends any other
 * code's message to showMessage, and sends transport or HTTP errors mostly to onFail. Three
 * indicator pairs are kept apart: the detail load uses showProgress, the one-shot actions use
 * showDialog, and the three lists use showProgress1 plus refreshSuccess.
 */
package com.dl.hdfish.ui.bar.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarCommentModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.bar.model.BarShangModel;
import com.dl.hdfish.ui.bar.model.BarZanModel;
import com.dl.hdfish.ui.bar.view.BarDetailView;
import com.dl.hdfish.utils.LogUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The only state is the view reference. Each callback is created once per presenter and reused for
 * every request of its kind, so overlapping requests of one kind all report to the same view
 * through the same object.
 */
public class BarDetailPresenter {

    /**
     * The callbacks read this field when they run rather than capturing it, so it has to be set
     * before any response arrives; the constructor assigns it before any public method can be
     * called.
     */
    private BarDetailView detailView;

    public BarDetailPresenter(BarDetailView detailView) {
        this.detailView = detailView;
    }

    /**
     * Loads one post by id for the given token; the result arrives later through detailCallback,
     * which passes the BarListModel to setDetail on success.
     */
    public void getBarDetail(String blog_id, String token){
        detailView.showProgress();

        // The call is enqueued, not executed, so this method returns at once and the progress
        // indicator stays up until one of detailCallback's methods runs.
        Call<BaseDataModel<BarListModel>> detailCall = NetClient.getInstance().getFishApi().getBarDetail(blog_id,token);
        detailCall.enqueue(detailCallback);
    }

    private Callback<BaseDataModel<BarListModel>> detailCallback = new Callback<BaseDataModel<BarListModel>>(){
        @Override
        public void onResponse(Call<BaseDataModel<BarListModel>> call, Response<BaseDataModel<BarListModel>> response) {
            detailView.hideProgress();
            // Only a successful HTTP status reaches the body check. Otherwise onFail is called.
            // Inside the body, code 200 alone counts as success, and any
            // other code shows the server's message.
            if(response.isSuccessful()){
                BaseDataModel<BarListModel> model = response.body();
                if(model.getCode() == 200){
                    detailView.setDetail(model.getData());
                }else{
                    detailView.showMessage(model.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        // A network or conversion error takes the same onFail path as an HTTP error status, so the
        // view cannot tell the two apart.
        @Override
        public void onFailure(Call<BaseDataModel<BarListModel>> call, Throwable t) {
            detailView.hideProgress();
            detailView.onFail();
        }
    };

    /**
     * Sends the caller's map to commentBar unchanged; the presenter adds no parameters of its own,
     * so the caller decides every field of the request.
     */
    public void commentBar(Map<String,String> map){
        detailView.showDialog();
        Call<NoDataModel> commentCall = NetClient.getInstance().getFishApi().commentBar(map);
        commentCall.enqueue(commentCallback);
    }

    /**
     * On body code 200 only commentSuccess is called. The presenter does not reload the comment
     * list itself, so showing the new comment is left to the view, for example by calling
     * getCommentList again.
     */
    private Callback<NoDataModel> commentCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            detailView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    detailView.commentSuccess();
                }else{
                    detailView.showMessage(noDataModel.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            detailView.hideDialog();
            detailView.onFail();
        }
    };

    /**
     * The gold amount is passed as a string with no parsing or range check. A zero, negative or
     * non-numeric value therefore reaches the server unchanged, and any rejection comes back as a
     * non-200 body code shown through showMessage.
     */
    public void goldBar(String blog_id, String token, String gold){
        detailView.showDialog();
        Call<NoDataModel> goldCall = NetClient.getInstance().getFishApi().goldBar(blog_id,token,gold);
        goldCall.enqueue(goldCallback);
    }

    private Callback<NoDataModel> goldCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            detailView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    detailView.goldSuccess();
                }else{
                    detailView.showMessage(noDataModel.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            detailView.hideDialog();
            detailView.onFail();
        }
    };

    /**
     * The type string goes to the API untouched. The same argument-less likeSuccess fires whatever
     * type was sent, so the view has to remember which change it asked for in order to update its
     * state.
     */
    public void likeBar(String blog_id, String token, String type){
        detailView.showDialog();
        Call<NoDataModel> likeCall = NetClient.getInstance().getFishApi().likeBar(blog_id,token,type);
        likeCall.enqueue(likeCallback);
    }

    private Callback<NoDataModel> likeCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            detailView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    detailView.likeSuccess();
                }else{
                    detailView.showMessage(noDataModel.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            detailView.hideDialog();
            detailView.onFail();
        }
    };

    /**
     * Sends follow_type to attentionOther unchanged, with the token first here but second in
     * likeBar and collectBar. followSuccess carries no argument, so the view keeps track of the
     * requested change itself.
     */
    public void followOther(String token, String to_id, String follow_type){
        detailView.showDialog();
        Call<NoDataModel> followCall = NetClient.getInstance().getFishApi().attentionOther(token,to_id,follow_type);
        followCall.enqueue(followCallback);
    }

    private Callback<NoDataModel> followCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            detailView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    detailView.followSuccess();
                }else{
                    detailView.showMessage(noDataModel.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            detailView.hideDialog();
            detailView.onFail();
        }
    };

    /**
     * Follows the same pattern as likeBar, but success is reported through collectSuccess.
     */
    public void collectBar(String blog_id, String token, String type){
        detailView.showDialog();
        Call<NoDataModel> collectCall = NetClient.getInstance().getFishApi().collectBar(blog_id,token,type);
        collectCall.enqueue(collectCallback);
    }

    private Callback<NoDataModel> collectCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            detailView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    detailView.collectSuccess();
                }else{
                    detailView.showMessage(noDataModel.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            detailView.hideDialog();
            detailView.onFail();
        }
    };

    /**
     * Loads the BarZanModel list by sending the caller's map unchanged to getBarZanList.
     */
    public void getBarZanList(Map<String,String> map){
        detailView.showProgress1();
        Call<BaseDataListModel<BarZanModel>> zanCall = NetClient.getInstance().getFishApi().getBarZanList(map);
        zanCall.enqueue(zanCallback);
    }

    /**
     * refreshSuccess runs on every outcome, right after the indicator is hidden and before the
     * response is examined.
     */
    private Callback<BaseDataListModel<BarZanModel>> zanCallback = new Callback<BaseDataListModel<BarZanModel>>(){
        @Override
        public void onResponse(Call<BaseDataListModel<BarZanModel>> call, Response<BaseDataListModel<BarZanModel>> response) {
            detailView.hideProgress1();
            detailView.refreshSuccess();
            // A non-successful HTTP status makes no error call here, and onFailure below likewise
            // only hides the indicator and calls refreshSuccess.
            if(response.isSuccessful()){
                BaseDataListModel<BarZanModel> model = response.body();
                if(model.getCode() == 200){
                    detailView.setZanModel(model.getData());
                }else{
                    detailView.showMessage(model.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarZanModel>> call, Throwable t) {
            detailView.hideProgress1();
            detailView.refreshSuccess();
        }
    };

    /**
     * Loads the BarShangModel list the same way as getBarZanList, except that HTTP errors and
     * transport failures also reach onFail.
     */
    public void getShangList(Map<String,String> map){
        detailView.showProgress1();
        Call<BaseDataListModel<BarShangModel>> shangCall = NetClient.getInstance().getFishApi().getBarShangList(map);
        shangCall.enqueue(shangCallback);
    }

    private Callback<BaseDataListModel<BarShangModel>> shangCallback = new Callback<BaseDataListModel<BarShangModel>>(){
        @Override
        public void onResponse(Call<BaseDataListModel<BarShangModel>> call, Response<BaseDataListModel<BarShangModel>> response) {
            detailView.hideProgress1();
            detailView.refreshSuccess();
            if(response.isSuccessful()){
                BaseDataListModel<BarShangModel> model = response.body();
                if(model.getCode() == 200){
                    detailView.setShangModel(model.getData());
                }else{
                    detailView.showMessage(model.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarShangModel>> call, Throwable t) {
            detailView.hideProgress1();
            detailView.refreshSuccess();
            detailView.onFail();
        }
    };

    /**
     * Loads the BarCommentModel list. On a transport failure it also logs the throwable's message
     * through LogUtils, with a fixed label appended.
     */
    public void getCommentList(Map<String,String> map){
        detailView.showProgress1();
        Call<BaseDataListModel<BarCommentModel>> modelCall = NetClient.getInstance().getFishApi().getBarCommentList(map);
        modelCall.enqueue(modelCallback);
    }

    private Callback<BaseDataListModel<BarCommentModel>> modelCallback = new Callback<BaseDataListModel<BarCommentModel>>(){
        @Override
        public void onResponse(Call<BaseDataListModel<BarCommentModel>> call, Response<BaseDataListModel<BarCommentModel>> response) {
            detailView.hideProgress1();
            detailView.refreshSuccess();
            if(response.isSuccessful()){
                BaseDataListModel<BarCommentModel> model = response.body();
                if(model.getCode() == 200){
                    detailView.setCommentModel(model.getData());
                }else{
                    detailView.showMessage(model.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarCommentModel>> call, Throwable t) {
            detailView.hideProgress1();
            detailView.refreshSuccess();
            detailView.onFail();
            // t.getMessage() can be null, in which case string concatenation logs the word null
            // followed by the label.
            LogUtils.i(t.getMessage() + "获取评论列表");
        }
    };

    /**
     * Sends the four values to likeBarComment unchanged. Success goes to likeCommentSuccess rather
     * than likeSuccess, so the view can tell this request apart from likeBar.
     */
    public void likeBarComment(String token, String to_id, String type, String action){
        detailView.showDialog();
        Call<NoDataModel> likeBarCall = NetClient.getInstance().getFishApi().likeBarComment(token,to_id,type,action);
        likeBarCall.enqueue(likeBarCallback);
    }

    private Callback<NoDataModel> likeBarCallback = new Callback<NoDataModel>(){
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            detailView.hideDialog();
            if(response.isSuccessful()){
                NoDataModel noDataModel = response.body();
                if(noDataModel.getCode() == 200){
                    detailView.likeCommentSuccess();
                }else{
                    detailView.showMessage(noDataModel.getMessage());
                }
            }else{
                detailView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            detailView.hideDialog();
            detailView.onFail();
        }
    };
}
