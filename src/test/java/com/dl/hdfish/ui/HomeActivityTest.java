/*
 * Drives the app from its launcher through AppDriver and checks the home screen: which fragment is
 * visible after each bottom-tab tap, what the mall tab does when the shopping app can't be opened,
 * the start-up chain of permission request, push client id, chat login and system-message count,
 * the two-step back exit, and the dialog shown while GPS is off. Each test builds its own
 * AppDriver. `app.outside` holds, as strings, what the app tried to open outside itself, so tests
 * clear it just before the action they check.
 */
package com.dl.hdfish.ui;

import com.dl.hdfish.AppDriver;
import com.dl.hdfish.FishApplication;
import com.dl.hdfish.ui.bar.BarFragment;
import com.dl.hdfish.ui.homepage.HomePageFragment;
import com.dl.hdfish.ui.personal.PersonalFragment;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dl.hdfish.utils.UserInfoUtils;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts from its launcher with FishApplication, and each bottom tab shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Walks the support fragment manager's list, skipping null entries, and returns the class of
     * the first visible fragment, or null when none is visible. Only one tab fragment is expected
     * to be visible at a time, so the first match is the current tab.
     */
    private static Class<?> shown(AppDriver app) {
        for (Fragment f : ((FragmentActivity) app.activity()).getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) return f.getClass();
        }
        return null;
    }

    @Test
    public void startsFromLauncherAndSwitchesTabs() throws Exception {
        AppDriver app = new AppDriver().launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof FishApplication);
        assertEquals(HomeActivity.class, app.activity().getClass());
        assertEquals(HomePageFragment.class, shown(app));
        // `tap` returns the driver, so `shown` reads the fragment right after each tab switch.
        assertEquals(BarFragment.class, shown(app.tap("ll_bar")));
        assertEquals(PersonalFragment.class, shown(app.tap("ll_personal")));
        assertEquals(HomePageFragment.class, shown(app.tap("ll_homepage")));
    }

    @Test
    public void mallTabWithoutTaobaoWarnsAndOpensTheAppMarket() throws Exception {
        AppDriver app = new AppDriver().launch();
        // Launch-time entries are dropped so that only the mall tap's launch is counted; the size
        // of 1 then proves it opened exactly one thing.
        app.outside.clear();
        app.tap("ll_mall");
        assertEquals("请在应用市场下载最新版淘宝", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.outside.size());
        assertTrue(app.outside.get(0), app.outside.get(0).contains("android.intent.category.APP_MARKET"));
        // The failed mall tap does not switch fragments, so the home tab stays shown.
        assertEquals(HomePageFragment.class, shown(app));
    }

    @Test
    public void startUpAsksPermissionsStartsPushLogsIntoChatAndCountsMessages() throws Exception {
        AppDriver app = new AppDriver().launch();
        Context c = RuntimeEnvironment.getApplication();
        // A client id right after launch, before any sign-up, shows push is set up at start.
        assertNotNull(PushManager.getInstance().getClientid(c));
        // `containsAll` lets the request ask for more than these two permissions.
        assertTrue(Arrays.asList(shadowOf(app.activity()).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)));
        app.allow();
        // 0 is `PERMISSION_GRANTED`, so `allow` granted the requested permissions to the app.
        assertEquals(0, c.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        // logged in: chat logs in with the user's chat name, and the unread count comes from the server
        app.signUp("13555050101");
        FishApplication fa = FishApplication.getInstance();
        assertTrue(fa.isHXLogin());
        assertEquals(UserInfoUtils.getUserInfo(c).getHuanxin(), EMClient.getInstance().getCurrentUser());
        // A fresh sign-up yields three system messages, the same count `PushTest` starts from.
        assertEquals(3, fa.isSysMsg());
        // back twice within two seconds leaves the app
        app.back();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // The first back only shows the confirm toast; the second, within the window, finishes the
        // activity.
        assertFalse(app.activity().isFinishing());
        app.back();
        assertTrue(app.activity().isFinishing());
    }

    @Test
    public void locationOffAsksToOpenTheSettings() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before launch so that the first resume already finds location off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppDriver app = new AppDriver().launch();
        assertTrue(app.screen().contains("tv_content: 当前定位权限被禁止，请到设置中更改权限"));
        app.outside.clear();
        app.tap("tv_sure");
        assertTrue(app.outside.get(0), app.outside.get(0).contains("android.settings.SETTINGS"));
        // 设置 closes the dialog; the next resume with location still off asks once again
        assertFalse(app.screen().contains("当前定位权限被禁止"));
        // Opening the search screen and coming back resumes the home activity, which runs the
        // location check again.
        String screen = app.tap("tv_search").back().screen();
        // Equal first and last indexes mean the prompt appears at most once, so a repeat check
        // does not stack a second dialog.
        assertEquals(screen.indexOf("tv_content: 当前定位权限被禁止"), screen.lastIndexOf("tv_content: 当前定位权限被禁止"));
        assertTrue(screen.contains("tv_content: 当前定位权限被禁止"));
        app.tap("tv_cancel");
        // Cancelling the prompt finishes the home activity rather than only closing the dialog.
        assertTrue(app.activity().isFinishing());
    }
}
