package app.ui.callbacks

import com.torvatix.SplashActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Ignores the scope and only loads the cached explore story (SplashStoryLoader), on whatever dispatcher the caller launched with.
 */
class SplashActivityContinuation2(val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SplashStoryLoader(activity).load()
    }
}
