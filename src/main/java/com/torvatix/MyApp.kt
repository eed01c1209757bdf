package com.torvatix

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.api.AppPrefs
import app.api.PrefKey
import app.ui.callbacks.AdsInitCoroutine
import app.ui.callbacks.KaraokeTempCleanupContinuation
import app.ui.callbacks.LifecycleDispatcher
import com.torvatix.classes.appusage.UsageTrackingService
import com.torvatix.classes.startup.StartUpClassInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/** The application: holds the process-wide context the app's classes read. */
class MyApp : Application() {

    /** The activity last resumed (null once it is destroyed); LifecycleDispatcher reads it. */
    var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        appContext = this
        context = this
        // The manifest's InitializationProvider runs these before onCreate on a device (then each
        // call here returns at once); a host that starts no content providers gets them here, so
        // AppPrefs is set before anything below reads it.
        AppInitializer.getInstance(this).initializeComponent(StartUpClassInitializer::class.java)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        // One cache for streamed audio and video (app.api.mediaCacheConfig reads it).
        myMediaCache = SimpleCache(
            File(cacheDir, "media"),
            LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
            StandaloneDatabaseProvider(this)
        )
        createNotificationChannels()
        registerActivityLifecycleCallbacks(ActivityTracker())
        // Process lifecycle: usage tracking, background music, start jobs and the launcher alias.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleDispatcher(this, 0))
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(
            block = KaraokeTempCleanupContinuation(2, null) as suspend CoroutineScope.() -> Unit
        )
        CoroutineScope(Dispatchers.IO).launch { AdsInitCoroutine(this@MyApp).invoke(this) }
    }

    /** Starts UsageTrackingService while the child lock is on. */
    fun startUsageTrackingIfLocked() {
        if (AppPrefs.sharedPreferences.getBoolean(PrefKey.ChildLockStatus.key, false)) {
            try {
                startService(Intent(this, UsageTrackingService::class.java))
            } catch (e: IllegalStateException) {
                // Background start not allowed: the next resume starts it.
            }
        }
    }

    fun stopUsageTracking() {
        stopService(Intent(this, UsageTrackingService::class.java))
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

    private inner class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity === activity) currentActivity = null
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
