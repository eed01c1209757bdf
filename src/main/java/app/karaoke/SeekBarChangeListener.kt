package app.karaoke

import android.widget.SeekBar

/**
 * Seeks the player when the user drags the seek bar: kind 1 PlayerFragment (listen original),
 * kind 2 KaraokePlayerFragment (replay).
 */
internal class SeekBarChangeListener(private val owner: Any, private val kind: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        when (kind) {
            1 -> (owner as PlayerFragment).player?.seekTo(progress.toLong())
            else -> (owner as KaraokePlayerFragment).player?.seekTo(progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
