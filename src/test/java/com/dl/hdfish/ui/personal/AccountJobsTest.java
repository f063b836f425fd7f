/*
 * Robolectric tests that drive the account and settings screens through AppDriver: registration
 * and tags, the Me tab, login and WeChat sign-in, profile edits and bindings, password and mobile
 * changes, settings, and stale tokens. Some steps call the API directly through NetClient, acting
 * as other phones or users. These calls add fans, take a nickname, or log the same account in
 * again so that the app's token goes stale. Assertions compare the top activity's simple name, the
 * latest toast and TextView texts; each test assigns the shared driver d first, because the
 * helpers read it.
 */
package com.dl.hdfish.ui.personal;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.net.NetClient;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.utils.PreferencesUtils;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxEncryptUtils;
import com.dl.hdfish.utils.UserInfoUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account and settings jobs run through the app's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private AppDriver d;

    private String text(String id) {
        return ((TextView) d.view(id, 0)).getText().toString();
    }

    /**
     * Relies on d.view throwing IllegalArgumentException when no view with that id is on screen;
     * any other exception still propagates.
     */
    private boolean shown(String id) {
        try {
            d.view(id, 0);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private String top() {
        return d.activity().getClass().getSimpleName();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps the code button, then types the latest SMS code the server holds for that mobile; the
     * screen must already send its code to that mobile, and the driver is returned for chaining.
     */
    private AppDriver code(String mobile) throws Exception {
        return d.tap("tv_get_code").type("et_code", AppDriver.server.lastSms(mobile));
    }

    /** Logs the account in from another phone (the app's token becomes stale). */
    private static UserModel loginElsewhere(String mobile, String password) throws Exception {
        // Logging in again through the API, with the MD5 of the password as the login screen sends
        // it, gives the account a new token, so the app's stored one goes stale.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", RxEncryptUtils.encryptMD5ToString(password));
        return NetClient.getInstance().getFishApi().login(map).execute().body().getData();
    }

    /** Another user, registered and logged in from another phone. */
    private static UserModel otherUser(String mobile) throws Exception {
        // Builds the SMS request with the same MD5 signature recipe Peer uses, over the current
        // time in seconds, then registers with the code the server recorded.
        String time = RxDataUtils.formatTimeStart7(System.currentTimeMillis() / 1000 + "");
        NetClient.getInstance().getFishApi().sendSms(mobile, RxEncryptUtils.encryptMD5ToString(
                "fish" + RxDataUtils.formatCardEnd4(mobile) + mobile + time)).execute();
        NetClient.getInstance().getFishApi().register(mobile, "secret1", AppDriver.server.lastSms(mobile)).execute();
        return loginElsewhere(mobile, "secret1");
    }

    @Test
    public void registersWithAgreementCodeAndTags() throws Exception {
        String mobile = "14708008001";
        d = new AppDriver().launch().tap("ll_personal").tap("ll_to_login").tap("tv_to_register");
        d.tap("tv_user_agreement");
        assertEquals("LoadH5Activity", top());
        assertTrue(shadowOf((WebView) d.view("webview", 0)).getLastLoadDataWithBaseURL().data.contains("用户协议"));
        // Asking for a code with no mobile typed is refused with a toast.
        d.back().tap("tv_get_code");
        assertEquals("请输入手机号", toast());
        d.type("et_mobile", mobile);
        // The mismatch is reported even though the code is valid; a wrong code, and then the right
        // one, are tried next.
        code(mobile).type("et_password", "secret1").type("et_password_2", "secret2").tap("tv_register");
        assertEquals("两次输入的密码不一致", toast());
        d.type("et_password_2", "secret1").type("et_code", "000000").tap("tv_register");
        assertEquals("验证码错误", toast());
        d.type("et_code", AppDriver.server.lastSms(mobile)).tap("tv_register");
        assertEquals("SelectTagActivity", top());
        assertEquals("跳过", text("title_right"));

        // at most 3 tags; "自定义" (last) adds one of the user's own
        d.item("fish_recycle", 0).item("fish_recycle", 1).item("fish_recycle", 2).item("fish_recycle", 3);
        // Three tags are taken, so the fourth tap is refused.
        assertEquals("最多选择3个", toast());
        // Item 8 is the custom tile; confirming its input while empty is refused.
        d.item("fish_recycle", 8).tap("tv_sure");
        assertEquals("标签不能为空", toast());
        d.item("fish_recycle", 8).type("et_input", "鳊鱼").tap("tv_sure");
        assertEquals("添加成功", toast());
        RecyclerView tags = (RecyclerView) d.view("fish_recycle", 0);
        // Adding the custom tag makes 10 tiles, one more than before.
        assertEquals(10, tags.getAdapter().getItemCount());
        d.item("fish_recycle", 0).item("fish_recycle", 8).tap("tv_confirm");
        assertEquals("选择成功", toast());
        d.tap("ll_personal");
        // The nickname on the Me tab is the default one the account got at registration.
        assertEquals(UserInfoUtils.getUserInfo(d.activity()).getNickname(), text("tv_user_name"));
        assertTrue(text("tv_user_name").startsWith("钓友"));
        assertEquals(2, ((RecyclerView) d.view("tag_list", 0)).getAdapter().getItemCount());
        assertEquals("鳊鱼", UserInfoUtils.getUserInfo(d.activity()).getTags().get(1).getName());
        // a tag opens the same choice without "跳过"
        d.item("tag_list", 0);
        assertEquals("SelectTagActivity", top());
        assertFalse(shown("title_right"));
    }

    @Test
    public void meTabLoggedOutThenInWithInviteAndFansWelfare() throws Exception {
        d = new AppDriver().launch().tap("ll_personal");
        assertTrue(shown("ll_to_login"));
        // Logged out, welfare only asks for login and the settings icon does not leave
        // HomeActivity.
        d.tap("ll_welfare");
        assertEquals("请先登录", toast());
        d.tap("iv_setting");
        assertEquals("HomeActivity", top());

        d.signUp("14708008002").tap("ll_personal");
        assertEquals("签到送金币", text("tv_sigin_in"));
        assertEquals("0", text("tv_funs_num"));
        // two other users follow this one, it follows one of them, and it signs in for today
        String token = UserInfoUtils.getToken(d.activity()), me = UserInfoUtils.getUserInfo(d.activity()).getU_id();
        for (String m : new String[]{"14708008012", "14708008022"}) {
            UserModel fan = otherUser(m);
            NetClient.getInstance().getFishApi().attentionOther(fan.getToken(), me, "in").execute();
            if (m.endsWith("12")) NetClient.getInstance().getFishApi().attentionOther(token, fan.getU_id(), "in").execute();
        }
        NetClient.getInstance().getFishApi().signIn(token).execute();
        // Switching tabs reloads the Me tab, which picks up the sign-in and follow counts made
        // through the API.
        d.tap("ll_homepage").tap("ll_personal");
        assertEquals("已签到", text("tv_sigin_in"));
        assertEquals("2", text("tv_funs_num"));
        assertEquals("1", text("tv_attention_num"));
        assertTrue(shown("tv_set_tag"));
        d.tap("ll_group");
        assertEquals("敬请期待", toast());

        // the share sheet offers WeChat; collect and report are hidden
        d.tap("ll_invite");
        assertTrue(shown("tv_wx") && shown("tv_wx_friend"));
        assertFalse(shown("tv_report"));
        d.tap("tv_wx");
        assertFalse(shown("tv_wx"));

        // not verified → verification; a refused order → toast and verification again; verified → welfare card
        d.tap("ll_welfare");
        assertEquals("FunsVerifyActivity", top());
        // The first verification uses product id "A-1", which the next welfare tap answers with a
        // refusal and sends the user back to verification.
        d.tap("tv_bind_ww").type("et_id", "ww_angler").tap("tv_bind").tap("tv_shop").item("store_list", 0);
        d.type("et_product_name", "鱼竿").type("et_product_id", "A-1").tap("title_right");
        assertEquals("HomeActivity", top());
        d.tap("ll_welfare");
        assertEquals("认证失败，请重新认证", toast());
        assertEquals("FunsVerifyActivity", top());
        // A second order with another product id is accepted, so welfare then opens the welfare
        // card.
        d.tap("tv_shop").item("store_list", 0).type("et_product_name", "鱼竿").type("et_product_id", "8008800801").tap("title_right");
        d.tap("ll_welfare");
        assertEquals("FunsWelfareActivity", top());
        assertTrue(text("tv_funs_num").startsWith("HD"));
        assertEquals("ww_angler", UserInfoUtils.getUserInfo(d.activity()).getWw_id());
    }

    @Test
    public void logsInAndSignsInWithWeChat() throws Exception {
        String mobile = "14708008003";
        d = new AppDriver().launch().signUp(mobile);
        // Logs out through settings so that the login screen can be tested from scratch.
        d.tap("ll_personal").tap("iv_setting").tap("tv_login_out").tap("tv_sure");
        assertEquals("已退出登录", toast());
        d.tap("ll_to_login").tap("tv_login");
        assertEquals("请输入手机号", toast());
        d.type("et_mobile", mobile).type("et_password", "wrong11").tap("tv_login");
        assertEquals("密码错误", toast());
        d.type("et_password", "secret1").tap("tv_login");
        assertEquals("登录成功", toast());
        d.tap("ll_personal");
        // The default nickname is kept so the later WeChat binding can be checked against the same
        // account.
        String name = text("tv_user_name");
        assertTrue(name.startsWith("钓友"));
        d.tap("iv_setting").tap("tv_login_out").tap("tv_sure");

        // WeChat sign-in; the WeChat app answers (cancelled first), then the account binds a mobile
        d.tap("ll_to_login").tap("ll_wx_login");
        assertEquals("HomeActivity", top());
        // WeChatApp.authResponse delivers the WeChat app's answer; a cancelled one leaves the user
        // on HomeActivity.
        d.open(WeChatApp.authResponse(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertEquals("HomeActivity", top());
        d.open(WeChatApp.authResponse(BaseResp.ErrCode.ERR_OK, "wx-angler-7"));
        assertEquals("Register2Activity", top());
        d.tap("tv_user_agreement");
        assertTrue(shadowOf((WebView) d.view("webview", 0)).getLastLoadDataWithBaseURL().data.contains("用户协议"));
        d.back().type("et_mobile", mobile);
        // Binding a mobile that already has an account needs that account's password; a wrong one
        // is refused.
        code(mobile).type("et_password", "nope123").type("et_password_2", "nope123").tap("tv_register");
        assertEquals("密码错误", toast());
        d.type("et_password", "secret1").type("et_password_2", "secret1").tap("tv_register");
        assertEquals("SelectTagActivity", top());
        d.tap("title_right").tap("ll_personal").tap("user_icon");
        // The WeChat sign-in ended on the existing mobile account, so its profile shows the
        // earlier nickname.
        assertEquals(name, text("tv_nick_name"));
        assertEquals("已绑定", text("tv_bind_wx"));
    }

    @Test
    public void editsProfileAndBindings() throws Exception {
        d = new AppDriver().launch();
        // Another account takes the nickname "老钓手" first, so the same choice is refused later.
        Map<String, String> nick = new HashMap<>();
        nick.put("token", otherUser("14708008014").getToken());
        nick.put("nickname", "老钓手");
        NetClient.getInstance().getFishApi().editInfo(nick).execute();
        d.signUp("14708008004").tap("ll_personal").tap("user_icon");
        assertEquals("PersonalInfoActivity", top());

        d.tap("rl_nick_name").type("et_input", "").tap("tv_sure");
        assertEquals("昵称不能为空", toast());
        d.type("et_input", "老钓手").tap("tv_sure");
        assertEquals("该昵称已被使用", toast());
        d.tap("rl_nick_name").type("et_input", "钓鱼佬").tap("tv_sure");
        assertEquals("修改成功", toast());
        // btn_2 on the sex row gives "女" (checked below); birthday and avatar are accepted as
        // offered, and the avatar upload path is checked for "upload/".
        d.tap("rl_sex").tap("btn_2").tap("rl_birthday").tap("tv_sure").tap("rl_user_head").tap("btn_2").back();
        // as if the account were bound to QQ (which the stand-in can't do): the QQ row opens its page once
        String user = PreferencesUtils.getString(d.activity(), UserInfoUtils.USER_INFO);
        // Edits the stored user JSON directly; if it does not contain exactly "qq_opid":0, replace
        // changes nothing and the QQ assertion fails.
        PreferencesUtils.putString(d.activity(), UserInfoUtils.USER_INFO, user.replace("\"qq_opid\":0", "\"qq_opid\":1"));
        // Reopening the screen re-reads the edited stored user info.
        d.tap("user_icon");
        assertEquals("钓鱼佬", text("tv_nick_name"));
        assertEquals("女", text("tv_sex"));
        assertTrue(text("tv_birthday").matches("\\d{4}-\\d+-\\d+"));
        assertTrue(UserInfoUtils.getUserInfo(d.activity()).getHeadimg().contains("upload/"));
        d.tap("rl_qq");
        assertEquals("已绑定QQ", text("tv_state"));
        d.back();
        assertEquals("PersonalInfoActivity", top());

        // Wangwang
        d.tap("rl_ww").tap("tv_bind");
        assertEquals("旺旺ID不能为空", toast());
        d.type("et_id", "ww_fisher").tap("tv_bind");
        assertEquals("已绑定", text("tv_bind_ww"));
        d.tap("rl_ww");
        assertEquals("ww_fisher", text("ww_name"));
        d.back();

        // WeChat row binds through the WeChat app, then shows the name and unbinds
        d.tap("rl_wx");
        assertEquals("HomeActivity", top());
        d.open(WeChatApp.authResponse(BaseResp.ErrCode.ERR_OK, "wx-fisher-9"));
        assertEquals("绑定成功", toast());
        d.tap("ll_homepage").tap("ll_personal").tap("user_icon");
        assertEquals("已绑定", text("tv_bind_wx"));
        d.tap("rl_wx");
        assertEquals("微信用户er-9", text("tv_wx_name"));
        // The first unbind prompt is cancelled with btn_2 and the second is confirmed with btn_1.
        d.tap("title_right_img").tap("btn_2").tap("title_right_img").tap("btn_1");
        assertEquals("解绑成功", toast());
        assertEquals("PersonalInfoActivity", top());
        assertEquals("未绑定", text("tv_bind_wx"));
    }

    @Test
    public void changesPasswordAndMobileBySms() throws Exception {
        String mobile = "14708008005", newMobile = "14708008015";
        d = new AppDriver().launch().signUp(mobile).tap("ll_personal").tap("user_icon");

        // a new password, by SMS to the own mobile
        d.tap("rl_change");
        // Masks the middle four digits: "147" + "****" + substring(7) "8005".
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text("tv_mobile"));
        d.tap("tv_next");
        assertEquals("验证码不能为空", toast());
        code(mobile).tap("tv_next");
        assertEquals("ChangePasswordActivity", top());
        d.type("et_password", "secret2").type("et_password_2", "secret3").tap("tv_ok");
        assertEquals("两次输入的密码不一致", toast());
        // Confirming the new password returns to login, where the old password now fails.
        d.type("et_password_2", "secret2").tap("tv_ok").tap("tv_confirm");
        assertEquals("LoginActivity", top());
        d.type("et_mobile", mobile).type("et_password", "secret1").tap("tv_login");
        assertEquals("密码错误", toast());
        d.type("et_password", "secret2").tap("tv_login");
        assertEquals("登录成功", toast());

        // a new mobile
        d.tap("ll_personal").tap("user_icon").tap("rl_mobile").tap("tv_get_code").type("et_code", "000000").tap("tv_next");
        assertEquals("验证码错误", toast());
        d.type("et_code", AppDriver.server.lastSms(mobile)).tap("tv_next");
        assertEquals("ChangeMobileActivity", top());
        // The account's own current mobile counts as taken.
        d.type("et_mobile", mobile);
        code(mobile).tap("tv_confirm");
        assertEquals("该手机号已被其他账号使用", toast());
        d.type("et_mobile", newMobile);
        code(newMobile).tap("tv_confirm");
        assertEquals("修改手机号成功", text("tv_text"));
        d.tap("tv_confirm");
        assertEquals("PersonalInfoActivity", top());
        assertEquals("147****8015", text("tv_mobile_num"));

        // a new password, by SMS to a typed mobile, from the login screen
        d.back().tap("iv_setting").tap("tv_login_out").tap("tv_sure").tap("ll_to_login").tap("tv_forget");
        d.tap("tv_next");
        assertEquals("手机号不能为空", toast());
        // no code is asked for an empty mobile, so no countdown holds the button
        d.tap("tv_get_code");
        assertEquals("请输入手机号", toast());
        assertTrue(d.view("tv_get_code", 0).isEnabled());
        d.type("et_mobile", "14708008099");
        code("14708008099").tap("tv_next");
        assertEquals("该手机号未注册", toast());
        d.type("et_mobile", newMobile);
        code(newMobile).tap("tv_next").type("et_password", "secret4").type("et_password_2", "secret4").tap("tv_ok").tap("tv_confirm");
        d.type("et_mobile", newMobile).type("et_password", "secret4").tap("tv_login");
        assertEquals("登录成功", toast());
        // The password from the last successful login is stored in preferences under "password".
        assertEquals("secret4", PreferencesUtils.getString(d.activity(), "password"));
    }

    @Test
    public void settingsAndFeedback() throws Exception {
        d = new AppDriver().launch().signUp("14708008006").tap("ll_personal").tap("iv_setting");
        assertEquals("0571-88886666", text("tv_phone"));
        assertTrue(shown("red_point"));
        // d.outside is cleared so the first intent recorded after tapping service is the dial one.
        d.outside.clear();
        d.tap("rl_service");
        assertTrue(d.outside.toString(), d.outside.get(0).contains("android.intent.action.DIAL"));
        d.tap("rl_about");
        assertTrue(shadowOf((WebView) d.view("webview", 0)).getLastLoadDataWithBaseURL().data.contains("关于我们"));
        d.back().tap("rl_test");
        assertEquals("1.0.1", text("tv_version"));
        // The update dialog is cancelled, then clearing the cache shows a message that changes
        // after 2 s of main-looper time and disappears 1 s later.
        d.tap("tv_cancel").tap("rl_clear").tap("tv_sure");
        assertEquals("清除缓存中", text("tv_text"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清除成功", text("tv_text"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown("tv_text"));

        // feedback
        d.tap("rl_advice").tap("title_right");
        assertEquals("请输入内容", toast());
        d.type("et_advice", "希望增加钓点导航").tap("title_right");
        assertEquals("提交成功", toast());
        assertEquals("SettingActivity", top());

        d.tap("tv_login_out").tap("tv_cancel");
        assertEquals("SettingActivity", top());
        d.tap("tv_login_out").tap("tv_sure");
        assertEquals("已退出登录", toast());
        assertTrue(shown("ll_to_login"));
    }

    @Test
    public void staleTokenAsksToLogInAgain() throws Exception {
        String mobile = "14708008007";
        d = new AppDriver().launch().signUp(mobile).tap("ll_personal").tap("user_icon");
        // The app's token goes stale, so the next profile edit (sex) brings up the "异地登录" dialog,
        // and confirming it opens LoginActivity.
        loginElsewhere(mobile, "secret1");
        d.tap("rl_sex").tap("btn_1");
        assertEquals("异地登录", text("tv_title"));
        d.tap("tv_sure");
        assertEquals("LoginActivity", top());

        // the "Me" tab finds out when it comes back
        d.type("et_mobile", mobile).type("et_password", "secret1").tap("tv_login").tap("ll_personal");
        // After a fresh login, another login elsewhere is noticed only when the Me tab reloads;
        // cancelling the dialog leaves the user logged out.
        loginElsewhere(mobile, "secret1");
        d.tap("ll_homepage").tap("ll_personal");
        assertEquals("异地登录", text("tv_title"));
        d.tap("tv_cancel");
        assertTrue(shown("ll_to_login"));
    }
}
