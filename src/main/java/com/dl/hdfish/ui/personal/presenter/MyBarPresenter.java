/*
 * Loads the user's list of BarListModel entries and sends like and delete requests, reporting all
 * three to one MyBarView. The list callback calls hideProgress and refreshSuccess on every
 * completion before it looks at the result, so refresh ends whether the call succeeds, fails or
 * returns an error code. Liking uses the dialog pair and onFail1, which keeps its failures apart
 * from list failures. Deleting shows no indicator and reports delSuccess or showMessage.
 */
package com.dl.hdfish.ui.personal.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.personal.view.MyBarView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBarPresenter {
    private MyBarView myBarView;

    public MyBarPresenter(MyBarView barView) {
        this.myBarView = barView;
    }

    //获取用户钓鱼贴
    public void getMyBarList(Map<String, String> options) {
        myBarView.showProgress();
        Call<BaseDataListModel<BarListModel>> call = NetClient.getInstance().getFishApi().getMyBar(options);
        // The options map is forwarded unchanged, so any query keys come from the caller.
        call.enqueue(barCallback);
    }

    private Callback<BaseDataListModel<BarListModel>> barCallback = new Callback<BaseDataListModel<BarListModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BarListModel>> call, Response<BaseDataListModel<BarListModel>> response) {
            myBarView.hideProgress();
            // Example: HTTP 200 with body code 4440 produces hideProgress, refreshSuccess, then
            // otherLogin, and setBarList is never called.
            myBarView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<BarListModel> model = response.body();
                if (model.getCode() == 200) {
                    myBarView.setBarList(model.getData());
                } else if (model.getCode() == 4440) {
                    myBarView.otherLogin();
                } else {
                    myBarView.showMessage(model.getMessage());
                }
            } else {
                myBarView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarListModel>> call, Throwable t) {
            myBarView.hideProgress();
            myBarView.refreshSuccess();
            myBarView.onFail();
        }
    };

    //点赞拍友圈
    public void likeBar(String blog_id, String token, String type) {
        myBarView.showDialog();
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().likeBar(blog_id, token, type);
        call.enqueue(likeCallback);
    }

    /**
     * No body code is routed to otherLogin here: every non-200 code, whatever its value, goes to
     * showMessage.
     */
    private Callback<NoDataModel> likeCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            myBarView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                if (model.getCode() == 200) {
                    myBarView.likeSuccess();
                } else {
                    myBarView.showMessage(model.getMessage());
                }
            } else {
                myBarView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            myBarView.hideDialog();
            myBarView.onFail1();
        }
    };

    //删除拍友圈
    public void delBar(String token, String blog_id) {
        // No progress or dialog is shown for deletion, so delCallback has nothing to hide.
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().delBlog(token, blog_id);
        call.enqueue(delCallback);
    }

    /**
     * delSuccess takes no argument, so the blog_id of the deleted entry is not passed back to the
     * view.
     */
    private Callback<NoDataModel> delCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                if (model.getCode() == 200) {
                    myBarView.delSuccess();
                } else {
                    myBarView.showMessage(model.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {

        }
    };
}
