package app.ui.callbacks

import com.torvatix.SplashActivity

class SplashNavigator(private val activity: SplashActivity) {

    /**
     * Must run in a coroutine and only delegates to SplashActivity.loadStatus.
     */
    suspend fun navigate() {
        SplashActivity.loadStatus(activity)
    }
}
