/*
 * Refreshes the time label and seek bar from the player's position every 500 ms. The loop has no
 * exit, so it stops only when its coroutine is cancelled.
 */
package app.api

import android.widget.SeekBar
import android.widget.TextView
import app.dispatch.AppUtils
import androidx.media3.common.Player
import app.ui.widget.AnimatedButton
import kotlinx.coroutines.delay

suspend fun updateSeekBar(binding:AnimatedButton){
    while (true){
        delay(500)
        val time=binding.timeText as TextView
        val seekBar=binding.seekBar as SeekBar
        val playerView=binding.player as Player
        time.text=AppUtils.formatDuration(playerView.currentPosition)
        seekBar.progress=playerView.currentPosition.toInt()
    }
}
