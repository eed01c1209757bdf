package app.rhymes

import androidx.media3.common.Player
import com.torvatix.ui.rhymes.RhymesPlayActivity

/**
 * On the video player of a rhyme with a separate audio track: while the video buffers the audio
 * waits, and it goes on once the video is ready again (if the rhyme is playing).
 */
class AudioPlayerListener(private val activity: RhymesPlayActivity) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> activity.audioPlayer?.pause()
            Player.STATE_READY -> if (activity.isPlaying) activity.audioPlayer?.play()
        }
    }
}
