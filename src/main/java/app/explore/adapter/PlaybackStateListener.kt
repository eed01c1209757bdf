package app.explore.adapter

import com.torvatix.ui.explore.PlayerActivity
import app.player.PlayerEventListener

class PlaybackStateListener(private val activity: PlayerActivity) : PlayerEventListener {

    override fun onPlayerStateChanged(playbackState: Int, playWhenReady: Boolean) {
        // Only playback state 5 is handled, and it marks the audio as missing.
        if (playbackState == 5) {
            activity.apply {
                isAudioMissing = true
                // While skipping, the end dialog is shown on the last window. Otherwise playback
                // moves on to the next window.
                if (isSkipping) {
                    val playingIndex = mainPlayer!!.currentIndex()
                    if (playingIndex == mainPlayer!!.currentTimeline().windowCount() - 1) {
                        pausePlayers()
                        showEndDialog()
                    } else {
                        mainPlayer?.apply {
                            val timeline = currentTimeline()
                            // An empty timeline has no next window
                            val nextIndex = if (timeline.isEmpty()) {
                                -1
                            } else {
                                val index = currentIndex()
                                checkState()
                                val mode = repeatMode
                                checkState()
                                timeline.getNextWindowIndex(
                                    index,
                                    if (mode == 1) 0 else mode,
                                    shuffleModeEnabled
                                )
                            }
                            // -1 means there is no next window, so playback stops. A result equal
                            // to the current index re-seeks that window with the flag set to true.
                            when (nextIndex) {
                                -1 -> stop()
                                currentIndex() ->
                                    seekTo(-9223372036854775807L, currentIndex(), true)

                                else -> {
                                    seekTo(-9223372036854775807L, nextIndex, false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
