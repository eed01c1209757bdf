package app.rhymes

import app.api.PausableTimer
import com.torvatix.ui.rhymes.RhymesPlayActivity

/**
 * The rhymes player's ad timers for non-subscribers, paused with the screen. Kind 0: after 60 s of
 * the screen in front, the interstitial (bannerAdLandscape) is shown with playback paused, and
 * playback resumes when it closes. Kind 1: 10 s after the banner panel opened, it is closed again.
 */
class RhymesAdController(private val activity: RhymesPlayActivity, private val kind: Int) :
    PausableTimer(if (kind == 0) 60000L else 10000L, 1000L) {

    override fun onFinish() {
        when (kind) {
            0 -> {
                val host = activity.bannerAdLandscape ?: return
                if (host.interstitialAd != null) {
                    activity.pausePlayback()
                    host.show({ activity.startPlayback() }, { activity.startPlayback() })
                }
            }
            else -> if (activity.mBitmap != null) RhymesPlayActivity.showBanner(activity)
        }
    }

    override fun onTick(millisUntilFinished: Long) {}

    fun resume() = start2()
}
