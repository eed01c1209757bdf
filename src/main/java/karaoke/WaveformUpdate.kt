package karaoke

import com.torvatix.ui.activities.karaoke.helper.AudioRecordView
import t.AudioPlayer

class WaveformUpdate(
  private val holder: AudioPlayer,
  private val amplitude: Float,
) {
  fun update() {
    val p = holder.player
    val totalTime = p.d0()
    val currentTime = p.Y()
    val remaining = totalTime - currentTime
    val lyricView = holder.lyricView
    val seek = b4.d_2(lyricView, p.Y())
    val ready = lyricView.t
    val state = ready.b
    // The seek runs now unless the lyrics are in state 1 or 2; then it is kept for later.
    if (state != 1 && state != 2) {
      // The seek gets true for every state except 4.
      seek.invoke(state != 4)
    } else {
      ready.a = seek
    }
    holder.recordView.update(amplitude.toInt())
    holder.timeText.text = timeString(remaining)
  }

  private fun timeString(ms: Long): String {
    // Integer division truncates: 125999 ms gives 125 s, shown as "02:05".
    val total = ms / 1000
    val m = total / 60
    val s = total % 60
    return String.format("%02d:%02d", m, s)
  }
}
