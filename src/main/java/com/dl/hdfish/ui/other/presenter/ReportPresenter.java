/*
 * Sends a report to one of two endpoints and passes the outcome to a ReportView. reportBar and
 * reportOther each show a dialog and enqueue their own call, but they share one callback, so the
 * view cannot tell which endpoint answered. On a 2xx response the body code picks reportSuccess,
 * otherLogin for 4440, or showMessage.
 */
package com.dl.hdfish.ui.other.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.other.view.ReportView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 @Description: 举报
 */
public class ReportPresenter {
    private ReportView reportView;

    public ReportPresenter(ReportView view) {
        this.reportView = view;
    }

    /**
     * The map goes out exactly as the caller built it; no keys are added here.
     */
    public void reportBar(Map<String, String> map) {
        reportView.showDialog();
        Call<NoDataModel> barCall = NetClient.getInstance().getFishApi().reportBar(map);
        barCall.enqueue(callback);
    }

    public void reportOther(Map<String, String> map) {
        reportView.showDialog();
        Call<NoDataModel> otherCall = NetClient.getInstance().getFishApi().reportOther(map);
        otherCall.enqueue(callback);
    }

    private Callback<NoDataModel> callback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            reportView.hideDialog();
            // A non-2xx status hides the dialog and calls onFail.
            if (response.isSuccessful()) {
                NoDataModel model = response.body();
                if (model.getCode() == 200) {
                    reportView.reportSuccess();
                } else if (model.getCode() == 4440) {
                    reportView.otherLogin();
                } else {
                    reportView.showMessage(model.getMessage());
                }
            } else {
                reportView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            // A transport failure takes the same path as a non-2xx status.
            reportView.hideDialog();
            reportView.onFail();
        }
    };
}
