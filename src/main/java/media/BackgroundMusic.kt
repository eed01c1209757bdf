package media

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.datasource.RawResourceDataSource
import com.torvatix.MyApp
import com.torvatix.R

/**
 * The app-wide background music: one looping player of R.raw.background_music, built on first use
 * with the application context (on the main thread, like every caller). MyApp's lifecycle observer
 * plays and pauses it; screens with their own sound pause it.
 */
object BackgroundMusic {
    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(MyApp.appContext).build().apply {
            setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.background_music)))
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
        }
    }
}
