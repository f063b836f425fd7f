/*
 * Sends the two sign-in requests for a SignInView: getSignIn reads whether today is already signed
 * in, and signIn performs the sign-in. Each one shows progress and enqueues its Retrofit call with
 * its own callback, and that callback hides progress before anything else. Body code 200 passes
 * the data to setSuccess or signInSuccess, 4440 calls otherLogin, and any other code shows the
 * server message. HTTP errors and network failures both end in onFail.
 */
package com.dl.hdfish.ui.personal.signin.presenter;

import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.signin.model.SignInModel;
import com.dl.hdfish.ui.personal.signin.view.SignInView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInPresenter {
    private SignInView signInView;

    public SignInPresenter(SignInView signInView) {
        this.signInView = signInView;
    }

    /**
     * The token goes to the API as given; the caller supplies the stored login token.
     */
    public void getSignIn(String token) {
        signInView.showProgress();
        Call<SignInModel> signInModelCall = NetClient.getInstance().getFishApi().getSignIn(token);
        signInModelCall.enqueue(signInModelCallback);
    }

    private Callback<SignInModel> signInModelCallback = new Callback<SignInModel>() {
        @Override
        public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
            signInView.hideProgress();
            if (response.isSuccessful()) {
                SignInModel signInModel = response.body();
                // The codes are checked in order, 200 first and then 4440, so any other code, such
                // as 500 in the body, falls through to showMessage.
                if (signInModel.getCode() == 200) {
                    signInView.setSuccess(signInModel.getData());
                } else if (signInModel.getCode() == 4440){
                    signInView.otherLogin();
                } else {
                    signInView.showMessage(signInModel.getMessage());
                }
            } else {
                signInView.onFail();
            }
        }

        @Override
        public void onFailure(Call<SignInModel> call, Throwable t) {
            signInView.hideProgress();
            signInView.onFail();
        }
    };

    /**
     * Same flow as getSignIn but against the sign-in endpoint, and success goes to signInSuccess
     * instead of setSuccess.
     */
    public void signIn(String token) {
        signInView.showProgress();
        Call<SignInModel> signInCall = NetClient.getInstance().getFishApi().signIn(token);
        signInCall.enqueue(signCallback);
    }

    private Callback<SignInModel> signCallback = new Callback<SignInModel>() {
        @Override
        public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
            signInView.hideProgress();
            // A non-2xx HTTP response hides progress and calls onFail.
            if (response.isSuccessful()) {
                SignInModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    signInView.signInSuccess(noDataModel.getData());
                } else if (noDataModel.getCode() == 4440) {
                    signInView.otherLogin();
                } else {
                    signInView.showMessage(noDataModel.getMessage());
                }
            } else {
                signInView.onFail();
            }
        }

        @Override
        public void onFailure(Call<SignInModel> call, Throwable t) {
            signInView.hideProgress();
            signInView.onFail();
        }
    };
}
