package com.torvatix

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/** The application: holds the process-wide context the app's classes read. */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        context = applicationContext
        // One cache for streamed audio and video (app.api.mediaCacheConfig reads it).
        myMediaCache = SimpleCache(
            File(cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            StandaloneDatabaseProvider(this)
        )
        createNotificationChannels()
    }

    /** The channels the daily notification, push messages and the audio player post to. */
    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel("daily_notify", "Daily", NotificationManager.IMPORTANCE_DEFAULT)
            )
            manager.createNotificationChannel(
                NotificationChannel("firebase_notify", "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            )
            manager.createNotificationChannel(
                NotificationChannel("audio_notify", "Audio", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context

        @JvmStatic
        lateinit var context: Context

        /** SimpleCache allows one instance per folder in a process, so it is kept here. */
        @JvmStatic
        lateinit var myMediaCache: SimpleCache
    }
}
