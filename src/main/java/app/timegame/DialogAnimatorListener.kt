/*
 * Listens to the result dialog's animation. The activity's effect player plays while the animation
 * runs; when it ends, the player pauses, the dialog closes and onFinish receives the activity to
 * load the next game.
 */
package app.timegame

import android.animation.Animator
import android.app.Dialog
import com.torvatix.ui.activities.time.TimeGameActivity

class DialogAnimatorListener(private val activity:TimeGameActivity,private val dialog: Dialog, private val onFinish:(TimeGameActivity)->Unit) : Animator.AnimatorListener
{
    override fun onAnimationStart(animation: Animator) {
        activity.effectPlayer?.play()
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.effectPlayer?.pause()
        dialog.dismiss()
        onFinish(activity)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
