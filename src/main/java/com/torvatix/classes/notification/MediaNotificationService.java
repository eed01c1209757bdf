/*
 * Builds an ongoing notification with one play/pause action from static state in IxroFenActivity
 * and uses it to keep the service in the foreground. onCreate captures the session and builds the
 * media style once. Each onStartCommand rebuilds the notification from the current playing flag
 * and content intent, so starting the service again refreshes the icon. The action broadcasts
 * ACTION_PLAY to PlayerNotificationActionReceiver.
 */
package com.torvatix.classes.notification;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.content.pm.ServiceInfo;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import com.torvatix.ui.ixrofen.IxroFenActivity;


/**
 * Foreground service that shows a media notification for the session held by IxroFenActivity.
 * It shows nothing if that session was null when the service was created.
 */
public final class MediaNotificationService extends Service {

    public MediaSessionCompat mediaSession;
    public MediaStyle mediaStyle;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        if (IxroFenActivity.mediaSessionCompat != null) {

            mediaSession = IxroFenActivity.mediaSessionCompat;

            MediaStyle style = new MediaStyle();
            style.setMediaSession(mediaSession.getSessionToken());
            // Show the first action in the compact view
            style.setShowActionsInCompactView(0);
            mediaStyle = style;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // mediaSession is set only when onCreate found a session; otherwise nothing is posted and
        // the service is not moved to the foreground.
        if (mediaSession != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "audio_notify");
            builder.setSmallIcon(2131231611);
            builder.setShowWhen(false);
            builder.setStyle(mediaStyle);
            builder.setPriority(1);
            builder.setOnlyAlertOnce(true);
            builder.setVisibility(1);
            builder.setAutoCancel(false);
            builder.setOngoing(true);

            Intent i = new Intent(this, PlayerNotificationActionReceiver.class).setAction("ACTION_PLAY");
            // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0 and this intent,
            // updating its extras in place; the action string is what the receiver forwards.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            // The icon follows the static playing flag as it stands when this start command runs.
            builder.addAction(IxroFenActivity.playing ? 2131230870 : 2131230871, "Play Pause", pendingIntent);

            if (IxroFenActivity.contentIntent != null) {
                builder.setContentIntent(IxroFenActivity.contentIntent);
            }

            // On API levels Q and R both branches run with the same id 45881, so the foreground
            // call replaces the notification just posted instead of adding a second one.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                NotificationManagerCompat.from(this).notify(45881, builder.build());
            }

            // From Q onward the media playback service type is passed; older levels use the plain
            // two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(this, 45881, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(45881, builder.build());
            }
        }
        // START_STICKY lets the system recreate the service after it is killed; onStartCommand
        // then gets a null intent, which this method never reads.
        return START_STICKY;
    }
}
