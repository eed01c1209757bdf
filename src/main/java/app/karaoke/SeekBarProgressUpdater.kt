/*
 * Copies the player's position, in milliseconds, onto the seek bar progress.
 */
package app.karaoke

class SeekBarProgressUpdater(private val player: PlayerFragment) {
    fun update() {
        player.binding.seekBar.progress = player.player!!.currentPosition.toInt()
    }
}
