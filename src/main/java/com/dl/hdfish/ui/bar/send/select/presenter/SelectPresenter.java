/*
 * Fetches each option list for the selection screen over Retrofit and reports the outcome to a
 * SelectView, the only state this class holds. Each of the five public get methods shows progress,
 * enqueues its call and hands it to its own callback field. Every callback first hides progress.
 * It then passes the list to the matching view setter when the HTTP response succeeded and the
 * body code is 200. It shows the body's message for any other code, and calls onFail for an HTTP
 * error or a transport failure.
 */
package com.dl.hdfish.ui.bar.send.select.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.bar.send.select.view.SelectView;
import com.dl.hdfish.ui.personal.register.model.TagFishModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPresenter {

    private SelectView selectView;

    public SelectPresenter(SelectView selectView) {
        this.selectView = selectView;
    }

    public void getFishType() {
        // showProgress runs synchronously before the call is enqueued, so the view's loading
        // layout must already exist when any get method is invoked.
        selectView.showProgress();
        Call<BaseDataListModel<TagFishModel>> fishCall = NetClient.getInstance().getFishApi().getFishType();
        fishCall.enqueue(fishCallback);
    }


    /**
     * One callback instance serves every getFishType call. It reads selectView only when a
     * response arrives.
     */
    Callback<BaseDataListModel<TagFishModel>> fishCallback = new Callback<BaseDataListModel<TagFishModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<TagFishModel>> call, Response<BaseDataListModel<TagFishModel>> response) {
            selectView.hideProgress();
            // isSuccessful is false for a non-2xx HTTP status. In that case the progress is hidden
            // and the view gets onFail.
            if (response.isSuccessful()) {
                Response<BaseDataListModel<TagFishModel>> bodyResponse = response;
                BaseDataListModel<TagFishModel> model = bodyResponse.body();
                // The code in the response body, not the HTTP status, decides whether the data
                // reaches the view. Any other code shows the server message and leaves the content
                // state that hideProgress just set.
                if (model.getCode() == 200) {
                    selectView.setFishType(model.getData());
                } else {
                    selectView.showMessage(model.getMessage());
                }
            } else {
                selectView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<TagFishModel>> call, Throwable t) {
            selectView.hideProgress();
            // onFail comes after hideProgress, so the error state is what stays on screen. This
            // path is taken when the request throws, such as when no connection can be made.
            selectView.onFail();
        }
    };

    /*
     * 获取钓场类型
     * */

    public void getPlaceType() {
        selectView.showProgress();
        Call<BaseDataListModel<TagFishModel>> placeCall = NetClient.getInstance().getFishApi().getPlaceType();
        placeCall.enqueue(placeCallback);
    }


    /**
     * Same flow as fishCallback, ending in setPlaceType, which the activity feeds into its
     * multi-choice adapter.
     */
    private Callback<BaseDataListModel<TagFishModel>> placeCallback = new Callback<BaseDataListModel<TagFishModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<TagFishModel>> call, Response<BaseDataListModel<TagFishModel>> response) {
            selectView.hideProgress();
            if (response.isSuccessful()) {
                Response<BaseDataListModel<TagFishModel>> bodyResponse = response;
                BaseDataListModel<TagFishModel> model = bodyResponse.body();
                if (model.getCode() == 200) {
                    selectView.setPlaceType(model.getData());
                } else {
                    selectView.showMessage(model.getMessage());
                }
            } else {
                selectView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<TagFishModel>> call, Throwable t) {
            selectView.hideProgress();
            selectView.onFail();
        }
    };

    /*
     * 获取钓法
     * */

    public void getFishSkill() {
        selectView.showProgress();
        Call<BaseDataListModel<TagFishModel>> skillCall = NetClient.getInstance().getFishApi().getFishSkill();
        skillCall.enqueue(skillCallback);
    }


    /**
     * Same flow as fishCallback, ending in setFishSkill, whose names go into the single-choice
     * list.
     */
    private Callback<BaseDataListModel<TagFishModel>> skillCallback = new Callback<BaseDataListModel<TagFishModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<TagFishModel>> call, Response<BaseDataListModel<TagFishModel>> response) {
            selectView.hideProgress();
            if (response.isSuccessful()) {
                Response<BaseDataListModel<TagFishModel>> bodyResponse = response;
                BaseDataListModel<TagFishModel> model = bodyResponse.body();
                if (model.getCode() == 200) {
                    selectView.setFishSkill(model.getData());
                } else {
                    selectView.showMessage(model.getMessage());
                }
            } else {
                selectView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<TagFishModel>> call, Throwable t) {
            selectView.hideProgress();
            selectView.onFail();
        }
    };

    /*
     * 获取饵料
     * */
    public void getFishBait() {
        selectView.showProgress();

        Call<BaseDataListModel<TagFishModel>> baitCall = NetClient.getInstance().getFishApi().getFishBait();
        baitCall.enqueue(baitCallback);
    }

    /**
     * Same flow as fishCallback, ending in setFishBait for the type 1 single-choice list.
     */
    private Callback<BaseDataListModel<TagFishModel>> baitCallback = new Callback<BaseDataListModel<TagFishModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<TagFishModel>> call, Response<BaseDataListModel<TagFishModel>> response) {
            selectView.hideProgress();
            if (response.isSuccessful()) {
                Response<BaseDataListModel<TagFishModel>> bodyResponse = response;
                BaseDataListModel<TagFishModel> model = bodyResponse.body();
                if (model.getCode() == 200) {
                    selectView.setFishBait(model.getData());
                } else {
                    selectView.showMessage(model.getMessage());
                }
            } else {
                selectView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<TagFishModel>> call, Throwable t) {
            selectView.hideProgress();
            selectView.onFail();
        }
    };

    /*
     * 获取竿长
     * */

    public void getFishLong() {
        selectView.showProgress();

        Call<BaseDataListModel<TagFishModel>> longCall = NetClient.getInstance().getFishApi().getFishLong();
        longCall.enqueue(longCallback);
    }

    /**
     * Same flow as fishCallback, ending in setFishLong for the type 4 single-choice list.
     */
    private Callback<BaseDataListModel<TagFishModel>> longCallback = new Callback<BaseDataListModel<TagFishModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<TagFishModel>> call, Response<BaseDataListModel<TagFishModel>> response) {
            selectView.hideProgress();
            if (response.isSuccessful()) {
                Response<BaseDataListModel<TagFishModel>> bodyResponse = response;
                BaseDataListModel<TagFishModel> model = bodyResponse.body();
                if (model.getCode() == 200) {
                    selectView.setFishLong(model.getData());
                } else {
                    selectView.showMessage(model.getMessage());
                }
            } else {
                selectView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataListModel<TagFishModel>> call, Throwable t) {
            // As in every callback here, onFail follows hideProgress, so the error state replaces
            // the content.
            selectView.hideProgress();
            selectView.onFail();
        }
    };

}
