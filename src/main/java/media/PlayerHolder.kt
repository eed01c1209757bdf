package media

import androidx.media3.exoplayer.ExoPlayer

/** Holds the background-music player for the screens that pause it (SplashActivity). */
object PlayerHolder {
    val player: ExoPlayer
        get() = BackgroundMusic.player
}
