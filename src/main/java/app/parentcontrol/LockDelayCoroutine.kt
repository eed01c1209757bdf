package app.parentcontrol

import com.torvatix.MyApp
import coroutines.Coroutines
import provider.AppContextProvider

suspend fun runLockDelay() {
    // Waits 2 seconds first; the cast throws unless the application is MyApp.
    Coroutines.delay(2000L)
    (AppContextProvider.get() as MyApp).startUsageTrackingIfLocked()
}
