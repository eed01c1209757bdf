/*
 * Started, unbound service that counts app usage on a background loop. onCreate restores the saved
 * total from JSON in AppPrefs. onStartCommand runs UsageTrackingLoop on the Default dispatcher
 * with this service. The loop can reach tickInterval, childLockTime and usedTime.
 */
package com.torvatix.classes.appusage

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.api.AppPrefs
import app.api.PrefKey
import app.usage.tracking.UsageTrackingLoop
import com.google.gson.Gson
import com.torvatix.model.AppUsage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UsageTrackingService : Service() {

    private var job: Job? = null
    internal val tickInterval: Long = 1000
    /**
     * Read once when the service is constructed, so AppPrefs.sharedPreferences must already be
     * set; 0 when the key is absent.
     */
    internal val childLockTime: Long = AppPrefs.sharedPreferences.getLong(PrefKey.ChildLockTime.key, 0L)
    internal var usedTime: Long = 0


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // A missing key gives a null string, Gson returns null, and the fallback AppUsage() yields
        // 0.
        usedTime = (Gson().fromJson(AppPrefs.sharedPreferences.getString(PrefKey.AppUsage.key, null), AppUsage::class.java) ?: AppUsage()).totalUsedTime
    }

    override fun onDestroy() {
        job?.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeated start cancels the running loop, so one loop counts at a time.
        job?.cancel()
        job = CoroutineScope(Dispatchers.Default).launch {
            UsageTrackingLoop(this@UsageTrackingService).run()
        }
        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY
    }
}
