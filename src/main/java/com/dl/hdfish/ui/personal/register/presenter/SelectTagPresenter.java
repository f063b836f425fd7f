/*
 * Loads the list of selectable tags, saves the user's chosen tags and creates a custom tag,
 * reporting each result to the SelectTagView given at construction. Each public method opens a
 * progress dialog, enqueues a Retrofit call from NetClient's API and hands it to its own callback
 * field, which closes the dialog on every outcome. A body code of 200 leads to the matching view
 * success method, other codes show the server's message, and HTTP errors or transport failures
 * call onFail. The token argument is passed straight to each endpoint.
 */
package com.dl.hdfish.ui.personal.register.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.h5.model.WebDataModel;
import com.dl.hdfish.ui.personal.register.model.SelectTagModel;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;
import com.dl.hdfish.ui.personal.register.view.SelectTagView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTagPresenter {

    /**
     * All three callbacks report to this view, which must outlive the requests it starts.
     */
    private SelectTagView tagView;

    public SelectTagPresenter(SelectTagView tagView) {
        this.tagView = tagView;
    }

    public void getTag(String token) {
        tagView.showProgress();
        Call<BaseDataListModel<TagFishModel>> tagCall = NetClient.getInstance().getFishApi().getTag(token);
        tagCall.enqueue(tagCallback);
    }

    /**
     * Reused for every getTag call, including the reload that follows a successful custom-tag
     * creation.
     */
    private Callback<BaseDataListModel<TagFishModel>> tagCallback = new Callback<BaseDataListModel<TagFishModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<TagFishModel>> call, Response<BaseDataListModel<TagFishModel>> response) {
            tagView.hideProgress();
            if (response.isSuccessful()) {
               BaseDataListModel<TagFishModel> model = response.body();
               // On code 200 the list in data is passed to getSuccess.
               if (model.getCode() == 200) {
                   tagView.getSuccess(model.getData());
               }else {
                   tagView.showMessage(model.getMessage());
               }
            } else {
                tagView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<TagFishModel>> call, Throwable t) {
            tagView.hideProgress();
            tagView.onFail();
        }
    };

    //设置标签

    public void setTag(String token,String id) {
        // The id argument is a comma-separated list of tag ids, for example "3,7", built by the
        // caller.
        tagView.showProgress();
        Call<SelectTagModel> setCall = NetClient.getInstance().getFishApi().setTag(token, id);
        setCall.enqueue(setCallback);
    }

    private Callback<SelectTagModel> setCallback = new Callback<SelectTagModel>() {
        @Override
        public void onResponse(Call<SelectTagModel> call, Response<SelectTagModel> response) {
            tagView.hideProgress();
            if (response.isSuccessful()) {
                SelectTagModel model = response.body();
                if (model.getCode() == 200) {
                    // The view receives the tag list nested inside the response's data object, not
                    // the whole response.
                    tagView.selectSuccess(model.getData().getTags());
                }else {
                    tagView.showMessage(model.getMessage());
                }
            } else {
                tagView.onFail();
            }
        }

        @Override
        public void onFailure(Call<SelectTagModel> call, Throwable t) {
            tagView.hideProgress();
            tagView.onFail();
        }
    };

    //添加标签

    public void editTag(String token,String tag) {
        tagView.showProgress();
        // The third argument to editTag is always the fixed string "1" here; only the token and
        // the tag text vary.
        Call<WebDataModel> editCall = NetClient.getInstance().getFishApi().editTag(token, tag,"1");
        editCall.enqueue(editCallback);
    }


    private Callback<WebDataModel> editCallback = new Callback<WebDataModel>() {
        @Override
        public void onResponse(Call<WebDataModel> call, Response<WebDataModel> response) {
            tagView.hideProgress();
            if (response.isSuccessful()) {
                WebDataModel model = response.body();
                if (model.getCode() == 200) {
                    // For this call the data string is passed to editSuccess as the new tag's id.
                    tagView.editSuccess(model.getData());
                }else {
                    tagView.showMessage(model.getMessage());
                }
            } else {
                tagView.onFail();
            }
        }

        @Override
        public void onFailure(Call<WebDataModel> call, Throwable t) {
            tagView.hideProgress();
            tagView.onFail();
        }
    };
}
