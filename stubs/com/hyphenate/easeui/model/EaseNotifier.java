// Stand-in for the EaseUI chat kit (com.hyphenate.easeui): posts a notification for each new chat
// message, with the title, texts, icon and launch intent that the app's provider gives.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {
    static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat";

    public interface EaseNotificationInfoProvider {
        /** The ticker text of one message. */
        String getDisplayedText(EMMessage message);

        /** The notification's text, given how many users sent how many unseen messages. */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        /** 0 for the app's icon. */
        int getSmallIcon(EMMessage message);

        /** What a tap opens; null opens nothing. */
        Intent getLaunchIntent(EMMessage message);
    }

    private final Context context;
    private final NotificationManager manager;
    private final Set<String> fromUsers = new HashSet<>();
    private int messageNum;
    private EaseNotificationInfoProvider provider;

    public EaseNotifier(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    /**
     * This stub posts a notification on every call and plays no sound and sets no vibration,
     * whereas the kit's notifier also rings and vibrates for a new message.
     */
    public synchronized void onNewMsg(EMMessage message) {
        fromUsers.add(String.valueOf(message.getFrom()));
        messageNum++;
        String digest = EaseCommonUtils.getMessageDigest(message, context);
        String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String ticker = digest;
        String text = digest;
        int icon = 0;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (provider != null) {
            title = provider.getTitle(message);
            ticker = provider.getDisplayedText(message);
            // The user and message counts passed here only grow. This stub has no reset, whereas
            // the kit's notifier can clear them and cancel its notification.
            text = provider.getLatestText(message, fromUsers.size(), messageNum);
            icon = provider.getSmallIcon(message);
            intent = provider.getLaunchIntent(message);
        }
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon).setContentTitle(title).setTicker(ticker).setContentText(text)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true);
        if (intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent, flags));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
