/*
 * Refreshes the karaoke screen for one amplitude reading: the lyric position, the amplitude
 * truncated to Int for the record view, and the remaining playback time.
 */
package karaoke

import com.torvatix.ui.activities.karaoke.helper.AudioRecordView
import lyrics.LyricsSyncer as AudioPlayer

class WaveformUpdate(
  private val holder: AudioPlayer,
  private val amplitude: Float,
) {
  fun update() {
    val p = holder.player
    val totalTime = p.duration
    val currentTime = p.currentPosition
    val remaining = totalTime - currentTime
    val lyricView = holder.lyricView
    // The lyric view moves to the line at the current position.
    lyricView.updateTime(p.currentPosition)
    holder.recordView.update(amplitude.toInt())
    holder.timeText.text = timeString(remaining)
  }

  /**
   * Partial seconds are dropped: 125999 ms gives 125 s, shown as "02:05".
   */
  private fun timeString(ms: Long): String {
    val total = ms / 1000
    val m = total / 60
    val s = total % 60
    return String.format("%02d:%02d", m, s)
  }
}
