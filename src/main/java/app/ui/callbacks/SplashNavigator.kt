package app.ui.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.torvatix.MainActivity
import com.torvatix.SplashActivity
import kotlinx.coroutines.launch

/** The splash's Lottie listener: when the animation ends, the splash hands over to MainActivity. */
class SplashNavigator(private val activity: SplashActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        activity.lifecycleScope.launch { navigate() }
    }

    /**
     * Must run in a coroutine: the status feed is loaded (SplashActivity.loadStatus), then the next
     * screen opens and the splash finishes.
     */
    suspend fun navigate() {
        activity.loadStatus(activity)
        if (activity.isFinishing) return
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
