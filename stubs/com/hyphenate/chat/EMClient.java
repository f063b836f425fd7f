// Stand-in for the Hyphenate chat SDK (com.hyphenate), as the chat host's client: there is no
// chat server here. Login takes any non-empty name and password and keeps the user, also in the
// app's preferences so that a restarted app is still logged in; the chat itself lives in memory
// in EMChatManager. Initialising with a new application (a new process, e.g. the next test) starts
// the chat from empty.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private Context appContext;
    private EMOptions options;
    private EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, EMOptions options) {
        Context app = context.getApplicationContext();
        if (appContext != app) {
            appContext = app;
            chatManager = new EMChatManager(this);
            currentUser = prefs().getString("user", null);
        }
        this.options = options != null ? options : new EMOptions();
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(202, "invalid user name or password");
            return;
        }
        currentUser = username;
        if (appContext != null) {
            prefs().edit().putString("user", username).apply();
        }
        callback.onSuccess();
        chatManager.deliverPending(username);
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
        if (appContext != null) {
            prefs().edit().remove("user").apply();
        }
    }

    /** The logged-in user's name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("hyphenate_standin", Context.MODE_PRIVATE);
    }
}
