package app.rhymes

import app.api.PausableTimer
import com.torvatix.ui.rhymes.RhymesPlayActivity

/**
 * The rhymes player's controls timer: 3 s after the controls show on a paused rhyme, playback
 * starts and the controls are scheduled to hide, unless the screen is paused. stop() keeps the
 * time left for the next start(); reset() starts over from 3 s.
 */
class PlaybackController(private val activity: RhymesPlayActivity) {
    private var timer: PausableTimer? = null

    private fun newTimer() = object : PausableTimer(3000L, 500L) {
        override fun onFinish() {
            timer = null
            if (!activity.isActivityPaused) {
                activity.startPlayback()
                activity.scheduleHideControls()
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    fun reset() {
        timer?.cancel()
        timer = null
    }

    fun start() {
        (timer ?: newTimer().also { timer = it }).start2()
    }

    fun stop() {
        timer?.pause()
    }
}
