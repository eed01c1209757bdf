/*
 * Waits one second, then calls startUsageTrackingIfLocked on the app's MyApp instance.
 */
package app.parentcontrol

import com.torvatix.MyApp
import kotlinx.coroutines.delay
import app.context.AppContextProvider

suspend fun runStartupDelay() {
    delay(1000L)
    (AppContextProvider.get() as MyApp).startUsageTrackingIfLocked()
}
