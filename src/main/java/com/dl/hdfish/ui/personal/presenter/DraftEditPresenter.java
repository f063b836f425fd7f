/*
 * Loads an existing blog entry's detail, fetches the posting rules, and submits an entry either as
 * plain form fields or as multipart parts with a video, reporting to one DraftEditView. Detail
 * loading uses the progress pair and onFail, while submission uses the dialog pair and onFail1, so
 * loading and sending fail through different view calls. Both submit methods enqueue with
 * sendCallback, so either form ends in sendSuccess, otherLogin, showMessage or onFail1 in the same
 * way.
 */
package com.dl.hdfish.ui.personal.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.model.BarListModel;
import com.dl.hdfish.ui.h5.model.WebDataModel;
import com.dl.hdfish.ui.personal.view.DraftEditView;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DraftEditPresenter {
    private DraftEditView editView;

    public DraftEditPresenter(DraftEditView editView) {
        this.editView = editView;
    }

    //获取帖子详情
    public void getBarDetail(String blog_id, String token) {
        editView.showProgress();
        Call<BaseDataModel<BarListModel>> call = NetClient.getInstance().getFishApi().getBarDetail(blog_id, token);
        call.enqueue(detailCallback);
    }

    /**
     * Example: HTTP 200 with body code 200 gives hideProgress then setDetail with the returned
     * model; any non-2xx status gives hideProgress then onFail, not onFail1.
     */
    private Callback<BaseDataModel<BarListModel>> detailCallback = new Callback<BaseDataModel<BarListModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<BarListModel>> call, Response<BaseDataModel<BarListModel>> response) {
            // Progress ends before branching. A non-2xx status then calls onFail.
            editView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataModel<BarListModel> model = response.body();
                if (model.getCode() == 200) {
                    editView.setDetail(model.getData());
                } else if (model.getCode() == 4440) {
                    editView.otherLogin();
                } else {
                    editView.showMessage(model.getMessage());
                }
            } else {
                editView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<BarListModel>> call, Throwable t) {
            editView.hideProgress();
            editView.onFail();
        }
    };

    //发送帖子
    public void sendBar(Map<String, String> options) {
        editView.showDialog();
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().sendBlog(options);
        call.enqueue(sendCallback);
    }

    /**
     * Reused by both sendBar and sendBlogWithVideo and ignores its call argument, so the view is
     * told the same thing for either submission, and every completion calls hideDialog.
     */
    private Callback<NoDataModel> sendCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            editView.hideDialog();
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                if (model.getCode() == 200) {
                    editView.sendSuccess();
                } else if (model.getCode() == 4440) {
                    editView.otherLogin();
                } else {
                    editView.showMessage(model.getMessage());
                }
            } else {
                editView.onFail1();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            editView.hideDialog();
            editView.onFail1();
        }
    };

    //获取规则
    public void getBlogRule() {
        // Shows no progress or dialog, unlike the other requests here, so ruleCallback has nothing
        // to hide when it completes.
        Call<WebDataModel> call = NetClient.getInstance().getFishApi().getBlogRule();
        call.enqueue(ruleCallback);
    }

    private Callback<WebDataModel> ruleCallback = new Callback<WebDataModel>() {
        @Override
        public void onResponse(Call<WebDataModel> call, Response<WebDataModel> response) {
            if (response.isSuccessful()) {
                WebDataModel model = response.body();
                // Body code 200 hands the rule data to setRule; any other code shows the server
                // message, since this callback has no otherLogin case.
                if (model.getCode() == 200) {
                    editView.setRule(model.getData());
                } else {
                    editView.showMessage(model.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<WebDataModel> call, Throwable t) {

        }
    };

    //发送帖子(含视频)
    public void sendBlogWithVideo(Map<String, RequestBody> options, MultipartBody.Part videoPart) {
        // The text fields arrive as RequestBody values and the video as a MultipartBody.Part, both
        // forwarded to the API unchanged; the result then goes through sendCallback exactly as for
        // sendBar.
        editView.showDialog();
        Call<NoDataModel> call = NetClient.getInstance().getFishApi().sendBlogWithVideo(options, videoPart);
        call.enqueue(sendCallback);
    }
}
