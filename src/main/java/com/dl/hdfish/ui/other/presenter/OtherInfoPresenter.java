/*
 * Loads another user's profile and blog list and sends follow and like requests, passing each
 * outcome to one OtherInfoView. Each request method shows a loading indicator and enqueues a
 * Retrofit call from NetClient. A matching callback field then hides that indicator and checks the
 * body code: 200 calls the success method, 4440 calls otherLogin, and any other code shows the
 * server message. Non-2xx statuses and transport failures go to onFail for follow and info, and to
 * onFail1 for blog and like. Each callback object is created once and reused by every call of its
 * method.
 */
package com.dl.hdfish.ui.other.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.other.view.OtherInfoView;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.LogUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 @Description: 他人中心获取用户信息
 */
public class OtherInfoPresenter {

    /**
     * Set once by the constructor; every callback reports through it.
     */
    private OtherInfoView infoView;

    public OtherInfoPresenter(OtherInfoView view) {
        this.infoView = view;
    }

    /**
     * token, to_id and follow_type go to attentionOther unchanged, and followCallback hides the
     * modal dialog shown here on every outcome.
     */
    public void followOther(String token, String to_id, String follow_type) {
        infoView.showDialog();
        Call<NoDataModel> followCall = NetClient.getInstance().getFishApi().attentionOther(token, to_id, follow_type);
        followCall.enqueue(followCallback);
    }

    private Callback<NoDataModel> followCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            infoView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                // This three-way split on the body code repeats in every callback of this class,
                // and it is reached only after a 2xx status.
                if (noDataModel.getCode() == 200) {
                    infoView.followSuccess();
                } else if (noDataModel.getCode() == 4440) {
                    infoView.otherLogin();
                } else {
                    infoView.showMessage(noDataModel.getMessage());
                }
            } else {
                // Follow errors use onFail, while the like request below uses onFail1 for the same
                // cases.
                infoView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            infoView.hideDialog();
            infoView.onFail();
        }
    };

    /**
     * 获取用户信息
     *
     * @param map
     */
    public void getOtherInfo(Map<String, String> map) {
        infoView.showProgress();
        Call<BaseDataModel<UserModel>> infoCall = NetClient.getInstance().getFishApi().getUserInfo(map);
        infoCall.enqueue(infoCallback);
    }

    private Callback<BaseDataModel<UserModel>> infoCallback = new Callback<BaseDataModel<UserModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<UserModel>> call, Response<BaseDataModel<UserModel>> response) {
            infoView.hideProgress();
            // refreshSuccess runs before the status is checked, so it is called on every response
            // whatever its code, and again on transport failure.
            infoView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataModel<UserModel> model = response.body();
                if (model.getCode() == 200) {
                    infoView.setUser(model.getData());
                } else if (model.getCode() == 4440) {
                    infoView.otherLogin();
                } else {
                    infoView.showMessage(model.getMessage());
                }
            } else {
                infoView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<UserModel>> call, Throwable t) {
            infoView.hideProgress();
            infoView.refreshSuccess();
            infoView.onFail();
        }
    };

    /**
     * 获取动态列表
     *
     * @param map
     */
    public void getOtherBlog(Map<String, String> map) {
        // The second progress indicator and onFail1 keep the blog list's loading and errors apart
        // from the profile loaded by getOtherInfo.
        infoView.showProgress1();
        Call<BaseDataListModel<BarListModel>> blogCall = NetClient.getInstance().getFishApi().getOtherBlog(map);
        blogCall.enqueue(blogCallback);
    }

    private Callback<BaseDataListModel<BarListModel>> blogCallback = new Callback<BaseDataListModel<BarListModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<BarListModel>> call, Response<BaseDataListModel<BarListModel>> response) {
            infoView.hideProgress1();
            infoView.refreshSuccess();
            if (response.isSuccessful()) {
                BaseDataListModel<BarListModel> model = response.body();
                if (model.getCode() == 200) {
                    infoView.setBlog(model.getData());
                } else if (model.getCode() == 4440) {
                    infoView.otherLogin();
                } else {
                    infoView.showMessage(model.getMessage());
                }
            } else {
                infoView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<BarListModel>> call, Throwable t) {
            infoView.hideProgress1();
            infoView.refreshSuccess();
            infoView.onFail1();
            // Only this failure path logs the throwable's message.
            LogUtils.i(t.getMessage());
        }
    };

    /**
     * 点赞动态
     *
     * @param blog_id
     * @param token
     * @param type    类型（点赞，取消点赞）
     */
    public void likeBar(String blog_id, String token, String type) {
        // blog_id, token and type are passed to likeBar in that order; the blocking dialog is
        // shared with followOther.
        infoView.showDialog();
        Call<NoDataModel> likeCall = NetClient.getInstance().getFishApi().likeBar(blog_id, token, type);
        likeCall.enqueue(likeCallback);
    }

    private Callback<NoDataModel> likeCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            infoView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    infoView.likeSuccess();
                } else if (noDataModel.getCode() == 4440) {
                    infoView.otherLogin();
                } else {
                    infoView.showMessage(noDataModel.getMessage());
                }
            } else {
                infoView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            infoView.hideDialog();
            infoView.onFail1();
        }
    };
}
