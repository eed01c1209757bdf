package app.parentcontrol

import com.torvatix.MyApp
import coroutines.Coroutines
import provider.AppContextProvider

suspend fun runStartupDelay() {
    // Waits 1 second first; the cast throws unless the application is MyApp.
    Coroutines.delay(1000L)
    (AppContextProvider.get() as MyApp).startUsageTrackingIfLocked()
}
