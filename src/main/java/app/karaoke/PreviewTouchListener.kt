/*
 * Handles touches on the camera preview: every event feeds the pinch-scale detector, and a
 * finger-down also asks the camera to focus and meter at the touched point.
 */
package app.karaoke

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import java.util.concurrent.TimeUnit

internal class PreviewTouchListener(val scaleDetector: ScaleGestureDetector, val owner: KaraokeRecordFragment) :
    View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent,
    ): Boolean {
        scaleDetector.onTouchEvent(event)

        // Tap to focus on the touched point of the preview
        if (event.action == MotionEvent.ACTION_DOWN) {

            val factory = (owner.binding.lyricsControls.previewView as PreviewView).meteringPointFactory

            val point = factory.createPoint(event.x, event.y)

            val meteringAction =
                FocusMeteringAction.Builder(point).run {
                    // Auto-cancel releases the focus and metering lock after two seconds.
                    setAutoCancelDuration(2, TimeUnit.SECONDS)

                    build()
                }

            // Nothing is sent when no camera control is bound.
            owner.audioPlayerHelper?.cameraControl?.run {
                startFocusAndMetering(meteringAction)
            }

            view.performClick()
        }
        // Returning true consumes every event, so later moves and ups keep reaching the scale
        // detector.
        return true
    }
}
