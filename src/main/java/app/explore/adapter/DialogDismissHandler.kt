/*
 * Click handler that closes a dialog for the player activity: it first cancels and clears the
 * activity's countdown timer, then mode 0 jumps to page 0 and any other mode pauses the player.
 */
package app.explore.adapter

import android.app.Dialog
import android.view.View
import com.torvatix.ui.explore.PlayerActivity

class DialogDismissHandler(
    private val activity: PlayerActivity,
    private val dialog: Dialog,
    private val mode: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.apply {
            when (mode) {
                0 -> {
                    countDownTimer?.cancel()
                    countDownTimer = null
                    dialog.dismiss()
                    onPageChanged(0)
                }

                else -> {
                    countDownTimer?.cancel()
                    countDownTimer = null
                    dialog.dismiss()
                    pausePlayer()
                }
            }
        }
    }
}
