/*
 * Loads a list of BarListModel entries from the collect endpoint and sends like and collect
 * requests, reporting all three to one MyCollectView. The list load uses the progress pair, calls
 * refreshSuccess on every completion and reports failures through onFail. Liking and collecting
 * use the dialog pair and onFail1. On a 2xx response, every callback here sends body code 200 to
 * its success call, 4440 to otherLogin and any other code to showMessage.
 */
package com.dl.hdfish.ui.personal.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.personal.view.MyCollectView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCollectPresenter {
    private MyCollectView collectView;

    public MyCollectPresenter(MyCollectView collectView) {
        this.collectView = collectView;
    }

    //获取用户收藏
    public void getMyCollect(Map<String, String> options) {
        collectView.showProgress();
        // The options map goes to getBarCollect unchanged, so any query keys come from the caller.
        Call<BaseDataListModel<BarListModel>> call = NetClient.getInstance().getFishApi().getBarCollect(options);
        call.enqueue(myCallback);
    }

    /**
     * Reused for each getMyCollect call; example: HTTP 200 with body code 200 gives hideProgress,
     * refreshSuccess, then setBarList with the returned list.
     */
    private Callback<BaseDataListModel<BarListModel>> myCallback = new Callback<BaseDataListModel<BarListModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BarListModel>> call, Response<BaseDataListModel<BarListModel>> response) {
            collectView.hideProgress();
            collectView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<BarListModel> model = response.body();
                if (model.getCode() == 200) {
                    collectView.setBarList(model.getData());
                } else if (model.getCode() == 4440) {
                    collectView.otherLogin();
                } else {
                    collectView.showMessage(model.getMessage());
                }
            } else {
                collectView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarListModel>> call, Throwable t) {
            collectView.hideProgress();
            collectView.refreshSuccess();
            collectView.onFail();
        }
    };

    //点赞拍友圈
    public void likeBar(String blog_id, String token, String type) {
        // likeBar and collectBar share the dialog pair and onFail1, so a failure call does not say
        // which of the two failed; only likeSuccess and collectSuccess are distinct.
        collectView.showDialog();
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().likeBar(blog_id, token, type);
        call.enqueue(likeCallback);
    }

    /**
     * Example: HTTP 200 with body code 500 gives hideDialog then showMessage with the server text;
     * HTTP 404 gives hideDialog then onFail1.
     */
    private Callback<NoDataModel> likeCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            collectView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                if (model.getCode() == 200) {
                    collectView.likeSuccess();
                } else if (model.getCode() == 4440) {
                    collectView.otherLogin();
                } else {
                    collectView.showMessage(model.getMessage());
                }
            } else {
                collectView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            collectView.hideDialog();
            collectView.onFail1();
        }
    };

    //收藏拍友圈
    public void collectBar(String blog_id, String token, String type) {
        collectView.showDialog();
        // blog_id, token and type are forwarded unchanged; the presenter adds no defaults, so the
        // caller decides every value.
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().collectBar(blog_id, token, type);
        call.enqueue(collectCallback);
    }

    private Callback<NoDataModel> collectCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            // The dialog is hidden before branching so every completed response dismisses it. A
            // non-2xx status then calls onFail1.
            collectView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                // Body code 4440 is checked after 200 and before the fallback, so it never reaches
                // showMessage.
                if (model.getCode() == 200) {
                    collectView.collectSuccess();
                } else if (model.getCode() == 4440) {
                    collectView.otherLogin();
                } else {
                    collectView.showMessage(model.getMessage());
                }
            } else {
                collectView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            collectView.hideDialog();
            collectView.onFail1();
        }
    };
}
