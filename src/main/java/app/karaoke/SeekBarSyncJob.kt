/*
 * Sets kind 2's seek bar progress to the player position in milliseconds.
 */
package app.karaoke

internal fun KaraokePlayerFragment.syncSeekBar() {
    (binding.extraBytes as android.widget.SeekBar).progress = player!!.currentPosition.toInt()
}
