package com.dl.hdfish.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dl.hdfish.ui.personal.login.LoginActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

/**
 * The WeChat app answering the app's sign-in request (the WeChat app is not here): the intent it
 * starts the app's wxapi.WXEntryActivity with, carrying a SendAuth.Resp and the token and checksum
 * that the served SDK's handleIntent checks.
 */
public final class WeChatApp {

    /** The answer to SendAuth.Req: with the code when the user agreed (ERR_OK), else without. */
    public static Intent authResponse(int errCode, String code) {
        Context app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? code : null;
        resp.state = "wechat_sdk_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + LoginActivity.WX_LOGIN_APP_ID;
        return new Intent().setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity")
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
