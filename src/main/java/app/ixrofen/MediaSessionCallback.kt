package app.ixrofen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import app.api.ApiParam
import com.torvatix.ui.ixrofen.IxroFenActivity

/**
 * The audio player's media-session callback and the receiver of the notification's relayed action
 * (broadcast com.torvatix.notificationplayer, extra ActionName): play/pause toggles playback, seekTo
 * moves the player.
 */
class MediaSessionCallback(private val activity: IxroFenActivity, private val kind: Int) : BroadcastReceiver() {

    val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() = activity.resumePlayback()
        override fun onPause() = activity.pausePlayback()
        override fun onSeekTo(pos: Long) {
            activity.audioPlayer?.seekTo(pos)
            activity.updateMediaSessionState()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.getStringExtra(ApiParam.ActionName.value) == "ACTION_PLAY") {
            if (IxroFenActivity.playing) activity.pausePlayback() else activity.resumePlayback()
        }
    }
}
