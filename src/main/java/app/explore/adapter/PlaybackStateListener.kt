/*
 * Reacts when narration stops at the end of a media item by marking the page's audio as done and,
 * only while skipping, moving the main player on. On the last window it pauses and shows the next
 * story dialog; otherwise it seeks to the window the timeline gives as next.
 */
package app.explore.adapter

import androidx.media3.common.C
import androidx.media3.common.Player
import com.torvatix.ui.explore.PlayerActivity

/** On the narration player (player2): the end of a page's narration. */
class PlaybackStateListener(private val activity: PlayerActivity) : Player.Listener {

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Only a pause at the end of a media item (reason 5) is handled, and it marks the page's
        // audio as done.
        if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
            activity.apply {
                isAudioUnavailable = true
                if (isSkipping) {
                    val playingIndex = player!!.currentMediaItemIndex
                    // With 5 windows the last index is 4, so only index 4 ends the story.
                    if (playingIndex == player!!.currentTimeline.windowCount - 1) {
                        pausePlayer()
                        showNextStoryDialog()
                    } else {
                        player?.apply {
                            val timeline = currentTimeline
                            // An empty timeline has no next window
                            val nextIndex = if (timeline.isEmpty()) {
                                -1
                            } else {
                                val index = currentMediaItemIndex
                                val mode = repeatMode
                                timeline.getNextWindowIndex(
                                    index,
                                    if (mode == 1) 0 else mode,
                                    shuffleModeEnabled
                                )
                            }
                            // -1 means no next window, which also covers the empty timeline; an
                            // equal index restarts that window at its default position.
                            when (nextIndex) {
                                -1 -> stop()
                                currentMediaItemIndex ->
                                    seekTo(currentMediaItemIndex, C.TIME_UNSET)

                                else -> {
                                    seekTo(nextIndex, C.TIME_UNSET)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
