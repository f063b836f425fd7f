/*
 * Posts new bar entries for a SendBarView and fetches the text of the posting rules. sendBar sends
 * a plain string map, and sendBlogWithVideo sends a multipart map plus one file part. Both show
 * progress and share sendCallback, so the view gets the same sendSuccess, showMessage or onFail
 * outcome either way. getBlogRule shows no progress indicator and uses its own ruleCallback, which
 * reports to the view only when the HTTP response succeeds.
 */
package com.dl.hdfish.ui.bar.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.bar.view.SendBarView;
import com.dl.hdfish.ui.h5.model.WebDataModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendBarPresenter {
    private SendBarView sendBarView;

    public SendBarPresenter(SendBarView sendBarView) {
        this.sendBarView = sendBarView;
    }

    public void sendBar(Map<String, String> map) {
        sendBarView.showProgress();
        Call<NoDataModel> sendCall = NetClient.getInstance().getFishApi().sendBlog(map);
        sendCall.enqueue(sendCallback);
    }

    /**
     * Shared by both send methods. A 2xx response with body code 200 means the post was accepted,
     * any other body code shows the server's message, and a non-2xx response or network error
     * calls onFail. Each callback method hides the progress before telling the view the outcome.
     */
    private Callback<NoDataModel> sendCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            sendBarView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel body = response.body();
                if (body.getCode() == 200) {
                    sendBarView.sendSuccess();
                } else {
                    sendBarView.showMessage(body.getMessage());
                }
            } else {
                sendBarView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            sendBarView.hideProgress();
            sendBarView.onFail();
        }
    };

    //获取动态规则
    public void getBlogRule() {
        Call<WebDataModel> ruleCall = NetClient.getInstance().getFishApi().getBlogRule();
        ruleCall.enqueue(ruleCallback);
    }

    /**
     * Unlike sendCallback, a non-2xx response or a network failure here is silent: the view is
     * told nothing, and there is no progress to hide because none was shown.
     */
    private Callback<WebDataModel> ruleCallback = new Callback<WebDataModel>() {
        @Override
        public void onResponse(Call<WebDataModel> call, Response<WebDataModel> response) {
            if (response.isSuccessful()) {
                WebDataModel body = response.body();
                if (body.getCode() == 200) {
                    sendBarView.setRule(body.getData());
                } else {
                    sendBarView.showMessage(body.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<WebDataModel> call, Throwable t) {

        }
    };

    //发布带视频的动态
    public void sendBlogWithVideo(Map<String, RequestBody> map, MultipartBody.Part part) {
        // Reuses sendCallback, so a video post completes exactly as a text post does.
        sendBarView.showProgress();
        Call<NoDataModel> sendCall = NetClient.getInstance().getFishApi().sendBlogWithVideo(map,part);
        sendCall.enqueue(sendCallback);
    }
}
