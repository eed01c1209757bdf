/*
 * Samples the recorder's peak amplitude every 100 ms until the scope stops; a missing recorder or
 * a failed read gives 0.
 */
package karaoke

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import lyrics.LyricsSyncer as AudioPlayer

class AmplitudePoller(private val holder: AudioPlayer) {
  suspend fun poll(scope: CoroutineScope) {
    while (scope.isActive) {
      val amp =
        try {
          holder.recorderHolder.recorder?.maxAmplitude?.toFloat() ?: 0f
        } catch (e: Exception) {
          0f
        }

      // The views are updated only on the main thread.
      withContext(Dispatchers.Main) {
        WaveformUpdate(holder, amp).update()
      }
      delay(100)
    }
  }
}
