/*
 * Firebase Cloud Messaging service that turns each received message into a local notification on
 * the "firebase_notify" channel. Title and body come from the message's notification payload, and
 * a tap opens SplashActivity in a new task. A new token is only passed to the superclass.
 */
package com.torvatix.classes.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torvatix.R
import com.torvatix.SplashActivity

class FirebaseNotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Both are null when the message carries no notification payload; the notification is
        // still posted with null title and text.
        val title = message.notification?.title
        val body = message.notification?.body
        val notifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifyIntent: Intent = Intent(applicationContext, SplashActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, "firebase_notify")
        builder.setContentTitle(title)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
        builder.color = ContextCompat.getColor(this, R.color.theme)
        builder.setSmallIcon(R.drawable.ic_app_notification_small)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        // Fixed id 3, so a newer message replaces the one shown before.
        notifyManager.notify(3, builder.build())


    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
