package com.dl.hdfish.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.R;
import com.dl.hdfish.base.BaseActivity;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.net.NoDataModel;
import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.register.Register2Activity;
import com.dl.hdfish.utils.RxToast;
import com.dl.hdfish.utils.UserInfoUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信回调页面（微信授权、分享完成后由微信 SDK 打开）。
 * 授权成功时：个人资料页发起的绑定（isBind）把授权 code 作为 wx_opid 绑定到当前账号；
 * 否则是微信登录，带 wx_opid 去绑定手机号（Register2Activity）。其余结果直接关闭。
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, LoginActivity.WX_LOGIN_APP_ID);
        if (!iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        String code = ((SendAuth.Resp) resp).code;
        if (FishApplication.getInstance().isBind()) {
            bindWX(code);
        } else {
            Intent intent = new Intent(this, Register2Activity.class);
            intent.putExtra("wx_opid", code);
            mSwipeBackHelper.forwardAndFinish(intent);
        }
    }

    /**
     * 把微信绑定到当前账号，成功后本地用户记为已绑定微信
     */
    private void bindWX(String opid) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfoUtils.getToken(this));
        map.put("wx_opid", opid);
        NetClient.getInstance().getFishApi().bindOpid(map).enqueue(new Callback<NoDataModel>() {
            @Override
            public void onResponse(Call<NoDataModel> call, Response<NoDataModel> response) {
                NoDataModel model = response.body();
                if (!response.isSuccessful() || model == null) {
                    RxToast.error(getString(R.string.on_fail));
                } else if (model.getCode() == 200) {
                    UserModel user = UserInfoUtils.getUserInfo(WXEntryActivity.this);
                    if (user != null) {
                        user.setWx_opin(1);
                        UserInfoUtils.setUserInfo(WXEntryActivity.this, user);
                    }
                    RxToast.success(model.getMessage());
                } else {
                    RxToast.warning(model.getMessage());
                }
                FishApplication.getInstance().setIsBind(false);
                finish();
            }

            @Override
            public void onFailure(Call<NoDataModel> call, Throwable t) {
                RxToast.error(getString(R.string.on_fail));
                FishApplication.getInstance().setIsBind(false);
                finish();
            }
        });
    }
}
