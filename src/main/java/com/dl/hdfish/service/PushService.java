/*
 * Service with no logic of its own: it is only started, never bound, and asks the system to
 * restart it after it is killed.
 */
package com.dl.hdfish.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推的用户自定义推送服务（PushManager.initialize 传入此类）。推送 SDK 在这个进程里运行它自己的
 * 连接逻辑，本服务只负责保持存活；消息由 GTService 接收。
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY makes the system recreate the service after killing it, possibly with a
        // null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses all binding.
        return null;
    }
}
