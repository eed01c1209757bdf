package app.player

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torvatix.ui.explore.PlayerActivity

/**
 * Lifecycle observer of the players. The story player (PlayerActivity) is paused once its screen
 * is no longer visible; the audio-story player keeps playing in the background with its
 * notification, so nothing is paused for it.
 */
class PlayerLifecycleObserver(private val activity: Activity) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        (activity as? PlayerActivity)?.pausePlayer()
    }
}
