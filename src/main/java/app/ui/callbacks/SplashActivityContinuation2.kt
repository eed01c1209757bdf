package app.ui.callbacks

import com.torvatix.SplashActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Ignores the scope and only calls loadData, on whatever dispatcher the caller launched with.
 */
class SplashActivityContinuation2(val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.loadData()
    }
}
