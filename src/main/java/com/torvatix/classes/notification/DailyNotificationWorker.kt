/*
 * WorkManager worker that posts one "It's Story Time" notification each time it runs. It picks a
 * random line from a raw JSON resource holding an array of strings. It shows that line as expanded
 * text on the "daily_notify" channel. Tapping the notification opens SplashActivity in a fresh
 * task. The worker reports success once the notification is posted.
 */
package com.torvatix.classes.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.torvatix.R
import com.torvatix.SplashActivity

class DailyNotificationWorker(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {


    override fun doWork(): Result {
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifyIntent: Intent = Intent(applicationContext, SplashActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Request code 0 and an unchanged intent mean repeated runs get the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE)
        // The whole resource is read on the worker thread, and use closes the reader even if
        // reading fails.
        val text = applicationContext.resources.openRawResource(R.raw.daily_notification_text).bufferedReader().use { it.readText() }
        val data = Gson().fromJson(text, Array<String>::class.java)
        val builder = NotificationCompat.Builder(applicationContext, "daily_notify").apply {
            setSmallIcon(R.drawable.ic_app_notification_small)
            color = ContextCompat.getColor(applicationContext, R.color.theme)
            setContentTitle("It's Story Time")
            // random() throws NoSuchElementException if the array is empty.
            setStyle(NotificationCompat.BigTextStyle().bigText(data.random()))
            setContentIntent(pendingIntent)
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
        }
        // Fixed id 11, so each run replaces the previous daily notification instead of stacking.
        notificationManager.notify(11, builder.build())

        return Result.success()
    }
}
