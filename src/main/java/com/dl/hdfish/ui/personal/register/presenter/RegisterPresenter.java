/*
 * Drives the sign-up screen by sending five server requests (SMS code, register, login, bind
 * mobile and registration rules) and passing each outcome to the RegisterView supplied at
 * construction. Each public method builds a Retrofit call from NetClient's API and enqueues it
 * with a matching callback field, so the method returns at once and the result arrives later in
 * that callback. Every callback follows one pattern: an HTTP success with code 200 calls the
 * view's success method, any other code shows the server's message, and an HTTP error or transport
 * failure calls onFail. sendSms, register and bindMobile bracket the request with showProgress and
 * hideProgress; login and getRule do not.
 */
package com.dl.hdfish.ui.personal.register.presenter;

import com.dl.hdfish.net.BaseDataModel;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.h5.model.WebDataModel;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.register.view.RegisterView;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter {

    /**
     * Every callback reports to this view, so it must be the screen that stays alive while a
     * request is in flight.
     */
    private RegisterView registerView;

    public RegisterPresenter(RegisterView registerView) {
        this.registerView = registerView;
    }

    //获取验证码

    public void sendSms(String mobile, String unique) {
        // The loading dialog opened here is closed in both branches of sendSmsCallback, so every
        // outcome of the request dismisses it.
        registerView.showProgress();
        Call<NoDataModel> sendSmsCall = NetClient.getInstance().getFishApi().sendSms(mobile, unique);
        sendSmsCall.enqueue(sendSmsCallback);
    }

    /**
     * Callbacks are held in fields and reused for every call, so two overlapping sendSms requests
     * report through the same object in arrival order.
     */
    private Callback<NoDataModel> sendSmsCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            registerView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                // A code of 200 in the body means the server accepted the request; any other code
                // is treated as a business error and its message is shown as is.
                if (noDataModel.getCode() == 200) {
                    registerView.sendSuccess();
                }else {
                    registerView.showMessage(noDataModel.getMessage());
                }
            } else {
                // Reached for non-2xx HTTP statuses, which are reported the same way as a network
                // failure in onFailure.
                registerView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            registerView.hideProgress();
            registerView.onFail();
        }
    };

    //注册

    public void register(String mobile, String password, String captcha) {
        registerView.showProgress();
        Call<NoDataModel> registerCall = NetClient.getInstance().getFishApi().register(mobile, password, captcha);
        registerCall.enqueue(registerCallback);
    }

    /**
     * Same flow as the SMS callback, except that success calls registerSuccess instead of
     * sendSuccess.
     */
    private Callback<NoDataModel> registerCallback = new Callback<NoDataModel>() {
        @Override
        public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
            registerView.hideProgress();
            if (response.isSuccessful()) {
                NoDataModel noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    registerView.registerSuccess();
                }else {
                    registerView.showMessage(noDataModel.getMessage());
                }
            } else {
                registerView.onFail();
            }
        }

        @Override
        public void onFailure(Call<NoDataModel> call, Throwable t) {
            registerView.hideProgress();
            registerView.onFail();
        }
    };

    //登录

    public void login(Map<String, String> map) {
        // No progress dialog is shown for login, so the callback below never calls hideProgress.
        Call<BaseDataModel<UserModel>> loginCall = NetClient.getInstance().getFishApi().login(map);
        loginCall.enqueue(loginCallback);
    }

    private Callback<BaseDataModel<UserModel>> loginCallback = new Callback<BaseDataModel<UserModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<UserModel>> call, Response<BaseDataModel<UserModel>> response) {
            if (response.isSuccessful()) {
                BaseDataModel<UserModel> loginResult = response.body();

                // On code 200 the UserModel in the body's data is handed to loginSuccess, which
                // bindCallback also calls.
                if (loginResult.getCode() == 200) {
                    registerView.loginSuccess(loginResult.getData());
                }else {
                    registerView.showMessage(loginResult.getMessage());
                }
            } else {
                registerView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<UserModel>> call, Throwable t) {
            registerView.onFail();
        }
    };

    //绑定手机号

    public void bindMobile(Map<String, String> map) {
        // The map is sent to the bindMobile endpoint unchanged.
        registerView.showProgress();
        Call<BaseDataModel<UserModel>> bindCall = NetClient.getInstance().getFishApi().bindMobile(map);
        bindCall.enqueue(bindCallback);
    }

    private Callback<BaseDataModel<UserModel>> bindCallback = new Callback<BaseDataModel<UserModel>>() {
        @Override
        public void onResponse(Call<BaseDataModel<UserModel>> call, Response<BaseDataModel<UserModel>> response) {
            registerView.hideProgress();
            if (response.isSuccessful()) {
                BaseDataModel<UserModel> noDataModel = response.body();
                if (noDataModel.getCode() == 200) {
                    // Binding a mobile number returns a user just as login does, so the view
                    // handles it through loginSuccess.
                    registerView.loginSuccess(noDataModel.getData());
                }else {
                    registerView.showMessage(noDataModel.getMessage());
                }
            } else {
                registerView.onFail();
            }
        }

        @Override
        public void onFailure(Call<BaseDataModel<UserModel>> call, Throwable t) {
            registerView.hideProgress();
            registerView.onFail();
        }
    };

    //获取协议

    public void getRule() {
        Call<WebDataModel> ruleCall = NetClient.getInstance().getFishApi().getRegisterRule();
        ruleCall.enqueue(ruleCallback);
    }

    private Callback<WebDataModel> ruleCallback = new Callback<WebDataModel>() {
        @Override
        public void onResponse(Call<WebDataModel> call, Response<WebDataModel> response) {
            // Only HTTP success is handled here; an HTTP error leaves the view unchanged and
            // nothing is shown.
            if (response.isSuccessful()) {
                WebDataModel webDataModel = response.body();
                if (webDataModel.getCode() == 200) {
                    registerView.setRule(webDataModel.getData());
                }else {
                    registerView.showMessage(webDataModel.getMessage());
                }
            }
        }

        // A transport failure when loading the rules is ignored, so the view keeps whatever rule
        // text it already had.
        @Override
        public void onFailure(Call<WebDataModel> call, Throwable t) {

        }
    };
}
