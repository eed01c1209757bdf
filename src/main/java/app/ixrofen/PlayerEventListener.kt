package app.ixrofen

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.dispatch.AppUtils
import com.torvatix.ui.ixrofen.IxroFenActivity
import kotlinx.coroutines.launch

/**
 * The audio player's ExoPlayer listener: once ready the seek bar gets the duration, the metadata
 * and notification are published and playback starts (first time); at the end playback pauses.
 */
class PlayerEventListener(private val activity: IxroFenActivity, private val kind: Int) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val player = activity.audioPlayer ?: return
        when (playbackState) {
            Player.STATE_READY -> {
                activity.binding.seekBar.max = player.duration.toInt()
                activity.binding.txtTotal.text = AppUtils.formatDuration(player.duration)
                if (!activity.hasStarted) {
                    activity.hasStarted = true
                    activity.lifecycleScope.launch { MediaMetadataUpdater(activity).invoke() }
                    activity.resumePlayback()
                }
            }
            Player.STATE_ENDED -> {
                activity.pausePlayback()
                player.seekTo(0)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Toast.makeText(activity.applicationContext, error.message, Toast.LENGTH_LONG).show()
    }
}
