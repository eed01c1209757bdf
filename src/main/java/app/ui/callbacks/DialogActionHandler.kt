/*
 * Handles Back on several game screens and picks the behaviour from the kind it was built with.
 * The save-or-leave kinds open a two-button dialog through confirm, which wraps each button action
 * in a LambdaClickListener. The time game instead waits for its ad step before it finishes. The
 * callback is created enabled, so it takes every Back press while it is registered.
 */
package app.ui.callbacks

import android.content.DialogInterface
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.fenvilix.LambdaClickListener
import app.jigsaw.JigsawPuzzleClickHandler
import app.paint.callbacks.PaintActionHandler
import app.patternfill.handlers.PatternFillClickHandler
import com.torvatix.ui.activities.colorfill.glowingpen.GlowingPenActivity
import com.torvatix.ui.activities.colorfill.patternfill.PatternFillActivity
import com.torvatix.ui.activities.colorfill.tapfill.PaintActivity
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity
import com.torvatix.ui.activities.time.TimeGameActivity

/**
 * Back on a game screen, by kind: 2 glowing pen, 3 pattern fill and 4 tap fill ask whether to save
 * the drawing or leave; 5 jigsaw asks whether to leave; 11 time game leaves after the interstitial.
 */
class DialogActionHandler(private val activity: AppCompatActivity, private val kind: Int) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            2 -> {
                val screen = activity as GlowingPenActivity
                // Save calls saveDrawing; Exit finishes the screen without saving.
                confirm("Do you want to save your drawing?", "Save", "Exit",
                    { screen.saveDrawing() }, { screen.finish() })
            }
            3 -> {
                val screen = activity as PatternFillActivity
                // Both buttons go to PatternFillClickHandler and differ only by kind: 5 for Save
                // and 4 for Exit.
                confirm("Do you want to save your drawing?", "Save", "Exit",
                    PatternFillClickHandler(screen, 5), PatternFillClickHandler(screen, 4))
            }
            4 -> {
                val screen = activity as PaintActivity
                // Each tap builds a new PaintActionHandler, with kind 2 for Save and kind 1 for
                // Exit.
                confirm("Do you want to save your drawing?", "Save", "Exit",
                    { PaintActionHandler(screen, 2).invoke(it) }, { PaintActionHandler(screen, 1).invoke(it) })
            }
            5 -> {
                val screen = activity as JigsawPuzzleActivity
                // No only dismisses the dialog and leaves the puzzle as it was.
                confirm("Do you want to exit?", "Yes", "No",
                    JigsawPuzzleClickHandler(screen, 1), { it.dismiss() })
            }
            else -> {
                // Any kind outside 2 to 5 lands here and treats the activity as TimeGameActivity.
                val screen = activity as TimeGameActivity
                // finish is passed as the follow-up, so the screen closes only when showAdThen
                // calls it back.
                screen.backHandlerHolder.value.showAdThen { screen.finish() }
            }
        }
    }

    private fun confirm(
        message: String,
        positive: String,
        negative: String,
        onPositive: (DialogInterface) -> Unit,
        onNegative: (DialogInterface) -> Unit,
    ) {
        // A finishing activity gets no dialog, so a Back press during the close does nothing.
        if (activity.isFinishing) return
        // LambdaClickListener kinds 0 and 1 tell the positive and negative buttons apart.
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(positive, LambdaClickListener(0, onPositive))
            .setNegativeButton(negative, LambdaClickListener(1, onNegative))
            .show()
    }
}
