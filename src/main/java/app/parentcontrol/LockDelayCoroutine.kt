/*
 * Waits two seconds, then calls startUsageTrackingIfLocked on the app's MyApp instance.
 */
package app.parentcontrol

import com.torvatix.MyApp
import kotlinx.coroutines.delay
import app.context.AppContextProvider

suspend fun runLockDelay() {
    delay(2000L)
    (AppContextProvider.get() as MyApp).startUsageTrackingIfLocked()
}
