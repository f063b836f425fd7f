/*
 * Drives the register and login presenters directly, with no screens, and checks which view
 * callbacks arrive. Both tests call AppDriver.server() first, and its server field then supplies
 * the SMS code through lastSms. A single Calls object implements both view interfaces and records
 * callback names. Its await loop idles Robolectric's main looper while the test thread polls, so
 * results posted to that looper are delivered. Each test registers a different mobile number. A
 * registration needs the SMS code, so sendSuccess must be awaited before lastSms is read.
 */
package com.dl.hdfish.ui.personal;

import android.os.Looper;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.ui.personal.login.model.UserModel;
import com.dl.hdfish.ui.personal.login.presenter.LoginPresenter;
import com.dl.hdfish.ui.personal.login.view.LoginView;
import com.dl.hdfish.ui.personal.register.presenter.RegisterPresenter;
import com.dl.hdfish.ui.personal.register.view.RegisterView;
import com.dl.hdfish.utils.RxDataUtils;
import com.dl.hdfish.utils.RxEncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering with the SMS code and logging in, through the app's presenters against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {

    /** Records the callbacks a presenter makes, as the screens would receive them. */
    static class Calls implements RegisterView, LoginView {
        /**
         * Callback names in order of arrival. await only checks whether a name is present, so a
         * name recorded earlier also satisfies a later await for the same call unless the list is
         * cleared first.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * user and message keep only the last value passed to loginSuccess and showMessage.
         */
        UserModel user;
        String message;

        public void setRule(String rule) { calls.add("setRule"); }
        public void sendSuccess() { calls.add("sendSuccess"); }
        public void registerSuccess() { calls.add("registerSuccess"); }
        public void loginSuccess(UserModel u) { user = u; calls.add("loginSuccess"); }
        public void showMessage(String m) { message = m; calls.add("showMessage"); }
        /**
         * The progress callbacks are not recorded, so they cannot be awaited.
         */
        public void showProgress() { }
        public void hideProgress() { }
        public void onFail() { calls.add("onFail"); }

        /**
         * Polls for up to 10000 ms. Each pass idles the main looper and then sleeps 10 ms. If the
         * name never arrives, the assertion message shows every call that did arrive.
         */
        void await(String call) throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!calls.contains(call) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("expected " + call + " but got " + calls, calls.contains(call));
        }
    }

    /**
     * Builds the form LoginPresenter.login takes. The password goes in as its MD5 hex string, not
     * as typed, and alias is always "a".
     */
    private static Map<String, String> login(String mobile, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", RxEncryptUtils.encryptMD5ToString(password));
        map.put("alias", "a");
        return map;
    }

    /** The SMS request's signature, made as RegisterActivity makes it. */
    private static String unique(String mobile) {
        // Epoch seconds as a string, passed through formatTimeStart7. The signature is the MD5 of
        // "fish" + formatCardEnd4(mobile) + mobile + that time string.
        String time = RxDataUtils.formatTimeStart7(System.currentTimeMillis() / 1000 + "");
        return RxEncryptUtils.encryptMD5ToString("fish" + RxDataUtils.formatCardEnd4(mobile) + mobile + time);
    }

    @Test
    public void registersWithSmsCodeThenLogsIn() throws Exception {
        String mobile = "13900000001";
        AppDriver.server();
        Calls view = new Calls();
        RegisterPresenter register = new RegisterPresenter(view);
        register.sendSms(mobile, unique(mobile));
        view.await("sendSuccess");
        // The code passed here is the one the server recorded for this mobile.
        register.register(mobile, "secret1", AppDriver.server.lastSms(mobile));
        view.await("registerSuccess");

        Calls loginView = new Calls();
        new LoginPresenter(loginView).login(login(mobile, "secret1"));
        loginView.await("loginSuccess");
        assertEquals(mobile, loginView.user.getUsername());
        assertNotNull(loginView.user.getToken());

        // A second login with a wrong password must end in showMessage, and its text must mention
        // the password (密码).
        Calls wrong = new Calls();
        new LoginPresenter(wrong).login(login(mobile, "nope"));
        wrong.await("showMessage");
        assertTrue(wrong.message, wrong.message.contains("密码"));
    }

    @Test
    public void wrongSmsCodeAndTakenMobileAreRefused() throws Exception {
        String mobile = "13900000002";
        AppDriver.server();
        Calls view = new Calls();
        RegisterPresenter register = new RegisterPresenter(view);
        register.sendSms(mobile, unique(mobile));
        view.await("sendSuccess");
        // "000000x" was never sent, so the first register must be refused with showMessage instead
        // of registerSuccess.
        register.register(mobile, "secret2", "000000x");
        view.await("showMessage");
        register.register(mobile, "secret2", AppDriver.server.lastSms(mobile));
        view.await("registerSuccess");
        // Clearing is needed because otherwise the showMessage from the wrong code would satisfy
        // the next await at once. Registering the same mobile a second time must then be refused.
        view.calls.clear();
        register.register(mobile, "secret2", AppDriver.server.lastSms(mobile));
        view.await("showMessage");
    }
}
