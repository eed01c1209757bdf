/*
 * Loops until its coroutine is cancelled: it keeps the watermark hidden for 5 seconds, then shows
 * it for 2, with isPlaying following visibility.
 */
package app.api

import android.view.View
import com.torvatix.classes.WaterMarkText
import kotlinx.coroutines.delay

class WatermarkBlinkJob(
    private val watermark: WaterMarkText
) {
    suspend fun run() {
        while (true) {
            delay(5000)
            watermark.visibility = View.VISIBLE
            watermark.isPlaying = true
            delay(2000)
            watermark.visibility = View.GONE
            watermark.isPlaying = false
        }
    }
}
