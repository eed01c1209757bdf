/*
 * Polls a watermark's player every 500 ms for as long as the calling coroutine lives. Each tick
 * switches the view between VISIBLE and GONE and keeps the current state in the watermark's
 * isPlaying flag.
 */
package app.api

import android.view.View
import com.torvatix.classes.WaterMarkText
import kotlinx.coroutines.delay

// Shows the watermark only within 1.5 s around the middle of videos longer than 10 s.
suspend fun updateWatermarkVisibility(watermark: WaterMarkText) {
    delay(500L)
    // The loop never exits on its own; it ends only when the coroutine is cancelled at a delay.
    while (true) {
        // A missing player reads as position and duration 0, which takes the else branch and hides
        // the watermark.
        val currentPos = watermark.player?.currentPosition ?: 0L
        val duration = watermark.player?.duration ?: 0L

        if (duration > 10000L) {
            val midTime = duration / 2
            val startTime = midTime - 1500L
            val endTime = midTime + 1500L

            // For a 20000 ms video the window is 8500..11500 ms; the isPlaying check avoids
            // reassigning visibility on every tick.
            if (currentPos in startTime..endTime) {
                if (!watermark.isPlaying) {
                    watermark.visibility = View.VISIBLE
                    watermark.isPlaying = true
                }
            } else if (watermark.isPlaying) {
                watermark.visibility = View.GONE
                watermark.isPlaying = false
            }
        } else {
            watermark.visibility = View.GONE
            watermark.isPlaying = false
        }

        delay(500L)
    }
}
