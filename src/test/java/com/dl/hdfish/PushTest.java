package com.dl.hdfish;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dl.hdfish.service.PushService;
import com.dl.hdfish.ui.HomeActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the app's push service starts once permissions are granted, and a push raises the system count with a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushStartsAndNotifies() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppDriver app = new AppDriver().launch().signUp("13800003001");
        assertEquals(3, FishApplication.getInstance().isSysMsg());   // the new user's three system messages

        // the user grants the permissions HomeActivity asks for, and push starts with the app's service
        ShadowActivity.PermissionsRequest ask = shadowOf(app.activity()).getLastRequestedPermission();
        shadowOf(application).grantPermissions(ask.requestedPermissions);
        int[] granted = new int[ask.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        app.activity().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        assertNotNull(application.getPackageManager().resolveService(started, 0));
        assertEquals(Service.START_STICKY, Robolectric.buildService(PushService.class, started).create().get().onStartCommand(started, 0, 1));

        // a push reaches GTService, raises the system count and is shown as notification 1
        assertTrue(PushManager.deliver(application, "{\"title\":\"系统消息\",\"content\":\"今晚有活动\"}".getBytes(StandardCharsets.UTF_8)));
        assertEquals(4, FishApplication.getInstance().isSysMsg());
        Notification n = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("系统消息", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("今晚有活动", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        app.tap("ll_bar").tap("ll_homepage");
        String s = app.screen();
        assertTrue(s, s.contains(": 4"));   // the home page's message badge

        // a push without a message is dropped
        assertTrue(PushManager.deliver(application, "null".getBytes(StandardCharsets.UTF_8)));
        assertTrue(PushManager.deliver(application, new byte[0]));
        assertEquals(4, FishApplication.getInstance().isSysMsg());
    }
}
