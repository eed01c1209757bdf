package com.torvatix.classes.notification;

import compat.ForegroundCompat;

import tasks.NotificationTask;

import media.MediaNotificationStyle;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.l_2;
import android.support.v4.media.session.p_2;

import com.torvatix.ui.ixrofen.IxroFenActivity;

import notifications.NotificationAction;
import notifications.NotificationBuilder;

import async.Coroutines;

/**
 * Foreground service that shows a media notification for the session held by IxroFenActivity.
 * It shows nothing if that session was null when the service was created.
 */
public final class MediaNotificationService extends Service {

    public p_2 mediaSession;
    public MediaNotificationStyle mediaStyle;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The session is read only once, at creation, so a session set later is not picked up
        // until the service is recreated.
        if (IxroFenActivity.mediaSessionCompat != null) {

            mediaSession = IxroFenActivity.mediaSessionCompat;

            MediaNotificationStyle style = new MediaNotificationStyle(6);
            style.compactActions = null;
            style.sessionToken = ((l_2) mediaSession.u).c;
            // Show the first action in the compact view
            style.compactActions = new int[]{0};
            mediaStyle = style;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (mediaSession != null) {
            NotificationBuilder builder = new NotificationBuilder(this, "audio_notify");
            builder.notification.icon = 2131231611;
            builder.showWhen = false;
            builder.setStyle(mediaStyle);
            builder.priority = 1;
            builder.setFlag(8, true);
            builder.visibility = 1;
            builder.setFlag(16, false);
            builder.setFlag(2, true);

            Intent i = new Intent(this, PlayerNotificationActionReceiver.class).setAction("ACTION_PLAY");
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one broadcast PendingIntent and
            // refreshes its extras on each start command.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // The icon reflects the playing state at the time of this start command, so the
            // notification needs another start command to change its icon.
            NotificationAction action = new NotificationAction(IxroFenActivity.playing ? 2131230870 : 2131230871, "Play Pause", pendingIntent);
            builder.actions.add(action);

            if (IxroFenActivity.contentIntent != null) {
                builder.contentIntent = IxroFenActivity.contentIntent;
            }

            // Up to R the notification is also posted through NotificationTask. On Q and R, both
            // this path and the foreground start run.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                Coroutines.execute(new NotificationTask(this, builder, null));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundCompat.start(this, builder.build());
            } else {
                startForeground(45881, builder.build());
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. A recreated
        // service again depends on the static session being set.
        return START_STICKY;
    }
}
