/*
 * Animates the thumbnail twice, ten seconds apart, and does nothing when no album-art bitmap is
 * loaded.
 */
package app.explore.adapter

import com.torvatix.ui.explore.PlayerActivity
import kotlinx.coroutines.delay

class AutoHideTask(private val activity: PlayerActivity) {
    suspend fun run() {
        if (activity.bitmapAlbumArt != null) {
            activity.animateThumbnail()
            delay(10000L) // 10 seconds
            activity.animateThumbnail()
        }
    }
}
