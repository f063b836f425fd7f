/*
 * Loads two things for the grade screen through Retrofit and routes each result to the GradeView
 * given to the constructor: a list of MiJiModel and the user's ExperienceModel. Each callback
 * checks the HTTP status first, then the body code. Code 200 delivers data, 4440 calls otherLogin,
 * and any other code shows the server message. Only getMiji shows progress.
 */
package com.dl.hdfish.ui.personal.grade.presenter;

import com.dl.hdfish.net.BaseDataListModel;
import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.grade.model.ExperienceModel;
import com.dl.hdfish.ui.personal.grade.model.MiJiModel;
import com.dl.hdfish.ui.personal.grade.view.GradeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyGradePresenter {
    private GradeView gradeView;

    public MyGradePresenter(GradeView gradeView) {
        this.gradeView = gradeView;
    }

    public void getMiji() {
        gradeView.showProgress();
        Call<BaseDataListModel<MiJiModel>> call = NetClient.getInstance().getFishApi().getMiji();
        call.enqueue(callback);
    }

    /**
     * The token is passed unchanged to the API. No progress is shown for this request, and only
     * exCallback's failure path calls hideProgress.
     */
    public void getMyEx(String token) {
        Call<BaseDataModel<ExperienceModel>> call = NetClient.getInstance().getFishApi().getMyEx(token);
        call.enqueue(exCallback);
    }

    private Callback<BaseDataListModel<MiJiModel>> callback = new Callback<BaseDataListModel<MiJiModel>>() {
        @Override
        public void onResponse(Call<BaseDataListModel<MiJiModel>> call, Response<BaseDataListModel<MiJiModel>> response) {
            gradeView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataListModel<MiJiModel> model = response.body();
                // For example, a body with code 4440 never reaches setMijiData or showMessage; it
                // goes only to otherLogin.
                if (model.getCode() == 200) {
                    gradeView.setMijiData(model.getData());
                } else if (model.getCode() == 4440) {
                    gradeView.otherLogin();
                } else {
                    gradeView.showMessage(model.getMessage());
                }
            } else {
                gradeView.onFail();
            }
        }

        // Here onFail runs before hideProgress, the reverse of the order in onResponse.
        @Override
        public void onFailure(Call<BaseDataListModel<MiJiModel>> call, Throwable t) {
            gradeView.onFail();
            gradeView.hideProgress();
        }
    };
    private Callback<BaseDataModel<ExperienceModel>> exCallback = new Callback<BaseDataModel<ExperienceModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<ExperienceModel>> call, Response<BaseDataModel<ExperienceModel>> response) {
            // A non-2xx HTTP status calls onFail.
            if (response.isSuccessful()) {
                BaseDataModel<ExperienceModel> model = response.body();
                // Same three-way split as the list callback, but the data is a single object
                // rather than a list.
                if (model.getCode() == 200) {
                    gradeView.setExData(model.getData());
                } else if (model.getCode() == 4440) {
                    gradeView.otherLogin();
                } else {
                    gradeView.showMessage(model.getMessage());
                }
            } else {
                gradeView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<ExperienceModel>> call, Throwable t) {
            gradeView.hideProgress();
            gradeView.onFail();
        }
    };
}
