package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.lifecycle.lifecycleScope
import com.torvatix.SplashActivity
import kotlinx.coroutines.launch

class SplashNavigator(private val activity: SplashActivity) : AnimatorListenerAdapter() {

    /** The splash's Lottie animation has ended: the hand-over runs. */
    override fun onAnimationEnd(animation: Animator) {
        activity.lifecycleScope.launch { navigate() }
    }

    /**
     * Must run in a coroutine and only delegates to SplashActivity.loadStatus.
     */
    suspend fun navigate() {
        activity.loadStatus(activity)
    }
}
