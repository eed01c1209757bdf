/*
 * Click handler for the player activity. Mode 0 toggles playback, removing the progress callback
 * on pause and scheduling updates before resuming; other modes start the auto-advance routine when
 * auto-advance is on and playing, and otherwise load stories.
 */
package app.explore.adapter

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.torvatix.ui.explore.PlayerActivity
import kotlinx.coroutines.launch

class PlayerClickListener(
    private val activity: PlayerActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (activity.isPlaying) {
                    activity.customHandler?.removeCallbacks(activity.progressHandler)
                    activity.pausePlayer()
                } else {
                    activity.scheduleProgressUpdate()
                    activity.resumePlayer()
                }
            }
            else -> {
                if (activity.isAutoAdvance && activity.isPlaying) {
                    // Launched in lifecycleScope, so the routine is cancelled when the activity is
                    // destroyed.
                    activity.lifecycleScope.launch {
                        activity.autoAdvanceRoutine()
                    }
                } else {
                    activity.loadStories()
                }
            }
        }
    }
}
