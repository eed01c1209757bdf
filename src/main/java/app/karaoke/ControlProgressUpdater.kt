/*
 * Copies the player position, in milliseconds, onto the seek bar progress.
 */
package app.karaoke

class ControlProgressUpdater(private val owner: KaraokePlayerFragment2) {
    fun update() {
        owner.binding.seekBar.progress = owner.exoPlayer!!.currentPosition.toInt()
    }
}
