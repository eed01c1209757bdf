/*
 * Checks both ways the app posts notifications. On the daily path, the splash screen enqueues
 * unique daily work, and a TestWorkerBuilder-built worker's doWork is called directly on the test
 * thread. On the push path, a hand-built RemoteMessage is passed to the Firebase service's
 * onMessageReceived. Each posted notification is read back by id from the shadowed
 * NotificationManager and checked for channel, text and the SplashActivity intent its tap opens.
 */
package com.torvatix

import android.Manifest
import android.app.NotificationManager
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import app.dispatch.AppUtils
import com.google.firebase.messaging.RemoteMessage
import com.torvatix.classes.notification.DailyNotificationWorker
import com.torvatix.classes.notification.FirebaseNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** Notifications: the daily one (scheduled at start, posted by its worker) and a push message. */
@RunWith(RobolectricTestRunner::class)
class NotifyTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the system NotificationManager, which records each posted notification under its
     * id.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test fun splashSchedulesTheDailyNotificationWhichItsWorkerPosts() {
        // Granted first, since from Android 13 on posting a notification needs this permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Accessed before the splash starts, so the server exists when the app's requests begin.
        Stub.server
        Stub.start(SplashActivity::class.java)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AppUtils.DAILY_NOTIFICATION_WORK).get()
        // Unique work under this name must hold exactly one request.
        assertEquals(1, work.size)

        // doWork is called directly below, so the worker runs synchronously on the test thread.
        val worker = TestWorkerBuilder.from(app, DailyNotificationWorker::class.java, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // 11 is the id the worker posts under; getNotification gives null for an id never posted.
        val posted = notifications.getNotification(11)
        assertEquals("daily_notify", posted.channelId)
        val lines = app.resources.openRawResource(R.raw.daily_notification_text).bufferedReader().readText()
        // The body shown must occur in the raw resource's text, so whichever line the worker picks
        // passes.
        assertTrue(lines.contains(posted.extras.getCharSequence("android.bigText").toString()))
        // The shadowed PendingIntent keeps the intent it was built from, and its component is the
        // screen a tap opens.
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test fun aPushMessagePostsANotificationThatOpensTheApp() {
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        // Keys with the gcm.notification prefix are how a RemoteMessage carries the notification's
        // title and body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.notification.title", "New story")
            putString("gcm.notification.body", "The brave little fox")
        }))
        val posted = notifications.getNotification(3)
        assertEquals("firebase_notify", posted.channelId)
        assertEquals("New story", posted.extras.getCharSequence("android.title").toString())
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }
}
