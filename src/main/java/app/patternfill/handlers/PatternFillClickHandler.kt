/*
 * Dispatches UI callbacks for the pattern-fill screen, where variant picks both the action and the
 * argument type it expects. Variants 0 to 2 expect a View, 3 a String colour, and 4 and above a
 * DialogInterface. Every branch works through the activity's binding and flags, and an argument of
 * the wrong type fails at the cast.
 */
package app.patternfill.handlers

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View

import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity

import app.api.SoundManager

class PatternFillClickHandler(
    private val activity: PatternFillActivity,
    private val variant: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {

        val host = activity

        when (variant) {

            0 -> {
                value as View

                SoundManager.playClickSound()

                host.binding.patternView.setErase(!host.hasOriginal)
                // Erasing turns on when hasOriginal was false, and flipping the flag lets the next
                // click reverse it.
                host.hasOriginal = !host.hasOriginal
            }

            1 -> {
                value as View

                SoundManager.playClickSound()

                val patternView = host.binding.patternView
                val canvas = patternView.bitmapCanvas!!
                // CLEAR mode resets every pixel to transparent; the history is emptied as well, so
                // a later undo finds nothing to redraw.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                patternView.invalidate()
                host.binding.patternView.undoHistory.clear()
                host.discardChanges = true
            }

            2 -> {
                value as View

                SoundManager.playClickSound()

                host.saveDrawing()
            }

            3 -> {
                value as String

                if (host.hasOriginal) {
                    host.hasOriginal = false
                    host.binding.patternView.setErase(false)
                }

                host.binding.patternView.setColor(value)
            }

            4 -> {
                value as DialogInterface
                host.finish()
            }

            else -> {
                value as DialogInterface
                host.saveDrawing()
            }
        }
    }
}
