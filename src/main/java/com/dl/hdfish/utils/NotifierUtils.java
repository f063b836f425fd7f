/*
 * Alerts the user to an incoming PushMessage. onNewMsg first vibrates and plays the default
 * notification sound, then posts a status-bar notification that opens HomeActivity. init must run
 * before either step, because it stores the context and the notification, audio and vibrator
 * services that both steps read. Sound and vibration are held to one per second and skipped in
 * silent mode, while the notification is posted even when they are skipped.
 */
package com.dl.hdfish.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v7.app.NotificationCompat;

import com.dl.hdfish.R;
import com.dl.hdfish.service.model.PushMessage;
import com.dl.hdfish.ui.HomeActivity;

public class NotifierUtils {

    private NotificationManager notificationManager;
    private Context appContext;
    /**
     * Epoch milliseconds of the last alert that passed the one-second check. It starts at 0, so
     * the first message always passes.
     */
    protected long lastNotifiyTime;
    protected AudioManager audioManager;
    protected Vibrator vibrator;
    public void init(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * synchronized stops concurrent messages from interleaving their alerts or racing on
     * lastNotifiyTime and ringtone.
     */
    public synchronized void onNewMsg(PushMessage message) {
            viberateAndPlayTone(message);
            sendNotification(message,false);
    }
    protected void sendNotification(PushMessage message, boolean isForeground) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                appContext);
        mBuilder.setContentTitle(message.getTitle());

        mBuilder.setContentText(message.getContent());
        mBuilder.setSmallIcon(R.mipmap.app_icon);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(),
                R.mipmap.app_icon));
        mBuilder.setDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        mBuilder.setTicker(message.getContent());
        mBuilder.setOngoing(false);
        mBuilder.setAutoCancel(true);

        // FLAG_ONE_SHOT lets this PendingIntent fire only once, and request code 100 is reused for
        // every message.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext,
                100, new Intent(appContext, HomeActivity.class),
                PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(pendingIntent);
        // The notification id is fixed at 1, so each new message replaces the one already shown
        // instead of stacking.
        notificationManager.notify(1, mBuilder.build());
        LogUtils.i("执行了吗11");

    }

    /**
     * Created lazily on first use and kept across messages, so isPlaying can be checked on the
     * same Ringtone.
     */
    Ringtone ringtone = null;

    public void viberateAndPlayTone(PushMessage message) {

       // For example, if the last alert passed at 5000 ms, a message at 5600 ms returns here with
       // no sound or vibration. The window still counts from 5000, because the time is not updated
       // on this path.
       if (System.currentTimeMillis() - lastNotifiyTime < 1000) {
                // received new message within 1 second, skip play ringtone
            return;
        }
        try{
            // Stamped before the silent-mode check, so a message in silent mode still starts a new
            // one-second window.
            lastNotifiyTime = System.currentTimeMillis();
            // check if in silent mode
            if (audioManager.getRingerMode() == 0) {
                return;
            }
            // Timings in ms: wait 0, buzz 180, pause 80, buzz 120. A repeat index of -1 plays the
            // pattern once.
            long[] pattern = { 0, 180, 80, 120 };
               vibrator.vibrate(pattern,-1);
            if (ringtone == null) {
                Uri notificationuri = RingtoneManager
                        .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(appContext,
                        notificationuri);
                // No default notification sound was found. ringtone stays null, so the next
                // message tries again.
                if (ringtone == null) {
                    return;
                }
            }
            // Skips play while the sound is still going, so a later message does not restart it.
            if (!ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;
                ringtone.play();
                // 为了兼容三星的设备
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {

                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                // On Samsung devices this background thread stops the sound after
                                // 3 seconds, and any exception inside it is ignored.
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };

                    ctlThread.start();


            }
        }

        }
            catch(Exception e)
            {
                // Exceptions are printed and swallowed, so onNewMsg still goes on to post the
                // notification.
                e.printStackTrace();
            }

    }

}
