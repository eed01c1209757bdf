/*
 * Keeps two secondary players in step with the main player's play and pause state, and shows
 * playback errors in a toast. Page changes caused by seeks are reported to the activity. At the
 * end of each media item it either advances the story or ends it.
 */
package app.explore.adapter

import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.torvatix.ui.explore.PlayerActivity

class PlayerEventListener(private val activity: PlayerActivity) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // player2 is started only while audio is available, but both players are paused in
            // every case.
            if (!activity.isAudioUnavailable)
                activity.player2?.play()
            activity.player3?.play()
        } else {
            activity.player2?.pause()
            activity.player3?.pause()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Toast.makeText(
            activity.applicationContext, error.message, Toast.LENGTH_LONG
        ).show()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Only transitions caused by a seek update the current page
        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK) {
            activity.player?.let {
                activity.onPageChanged(it.currentMediaItemIndex)
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Playback paused at the end of a media item: move on to the next page or finish
        if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
            activity.isSkipping = true
            if (activity.isAudioUnavailable) {
                // Without audio, the main player drives paging. On the last window it pauses and
                // offers the next story; otherwise it seeks forward. For example, ending index 2
                // of 3 windows ends the story, while index 1 seeks to index 2.
                if (activity.player!!.currentMediaItemIndex == activity.player!!.currentTimeline.windowCount - 1) {
                    activity.pausePlayer()
                    activity.showNextStoryDialog()
                } else {
                    activity.player?.seekToNextMediaItem()
                }
            } else {
                // With audio available, the activity resumes playback and does not advance the
                // page here.
                activity.resumePlayer()
            }

        }
    }
}
