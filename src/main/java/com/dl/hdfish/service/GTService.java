/*
 * Handles callbacks from the push SDK's intent service. Only transparent message payloads are
 * acted on: each is parsed from JSON into a PushMessage, counted into the application's
 * system-message counter, and passed to the application-wide notifier if one is set. The other
 * callbacks only log or do nothing.
 */
package com.dl.hdfish.service;

import android.content.Context;
import android.util.Log;

import com.dl.hdfish.FishApplication;
import com.dl.hdfish.service.model.PushMessage;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GTService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "CONTENT=" + new String(msg.getPayload()));
        // Decodes the payload bytes with the platform default charset.
        String content = new String(msg.getPayload());
        Gson gson = new Gson();
        // Gson returns null for an empty payload, which skips the count, and throws on malformed
        // JSON.
        PushMessage pushMessage = gson.fromJson(content, PushMessage.class);
        if (pushMessage != null) {
            // Increments the stored count by one, for example 3 becomes 4. This happens even when
            // no notifier is set.
            int sysMsg = FishApplication.getInstance().isSysMsg() + 1;
            FishApplication.getInstance().setSysMsg(sysMsg);
            if (FishApplication.notifierUtils != null) {
                FishApplication.notifierUtils.onNewMsg(pushMessage);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "cmdMessage=" + cmdMessage.toString());
    }
}
