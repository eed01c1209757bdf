/*
 * Adds one tick to the service's used time per step and saves the total to preferences as JSON
 * after each tick. Once the total reaches the lock time, it sends a broadcast limited to the
 * service's own package and stops the service. An already exhausted budget stops the service right
 * away, with no delay and no save.
 */
package app.usage.tracking

import android.content.Intent
import app.api.AppPrefs
import app.api.PrefKey
import com.google.gson.Gson
import com.torvatix.classes.appusage.UsageTrackingService
import com.torvatix.model.AppUsage
import kotlinx.coroutines.delay

class UsageTrackingLoop(
    private val service: UsageTrackingService
) {
    suspend fun run() {
        if (service.usedTime >= service.childLockTime) {
            service.sendBroadcast(
                Intent(MAX_USAGE_BROADCAST).setPackage(service.packageName)
            )
            service.stopSelf()
            return
        }
        delay(service.tickInterval)
        while (true) {
            // With a 1000 ms tick, a used time of 2000 and a lock time of 3500, the loop saves
            // 3000, then saves 4000 and exits.
            service.usedTime += service.tickInterval
            val key = PrefKey.AppUsage.key
            val json = Gson().toJson(AppUsage(service.usedTime))
            AppPrefs.editor.putString(key, json)
            AppPrefs.editor.apply()
            val longString = "onStartCommand: ${service.usedTime}   :    ${service.childLockTime}"
            if (service.usedTime >= service.childLockTime) {
                break
            }
            delay(service.tickInterval)
        }
        service.sendBroadcast(
            Intent(MAX_USAGE_BROADCAST).setPackage(service.packageName)
        )
        service.stopSelf()
    }

    private companion object {
        const val MAX_USAGE_BROADCAST = "com.torvatix.maxappusage"
    }
}
